/*
 * Responds to a cancel-button click on the PIN pager. An empty entry sends the pager to item 2.
 * Otherwise the entry is cleared with an animation and a vibration, the indicators are reset, the
 * entry is shown, and the button is relabelled cancel.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.R;

final class CancelClickListener implements View.OnClickListener { 
	private PinLockPagerAdapter owner;
	
	CancelClickListener(PinLockPagerAdapter owner) {
		this.owner = owner;
	}
	
    @Override
    public final void onClick(View v) {
    	if(this.owner.passwordView.password.equals("") && this.owner.passwordView.password != null) {
    		this.owner.pager.setCurrentItem(2);
    		return;	 
    	} 
    	
    	this.owner.passwordView.setPassword(null);
    	LockScreenUtils.animateView(this.owner.service, this.owner.indicatorGroup);
    	LockScreenUtils.vibrate(this.owner.service, 150);
    	this.owner.resetIndicators();
    	
    	String str = this.owner.passwordView.password;
    	
    	// An entry of four or more characters keeps only its first four, so "12345" becomes
    	// "1234".
    	if(str.length() >= 4) {
    		this.owner.passwordView.setPassword(str.substring(0, 4));
    	}
    	
    	this.owner.showPin(this.owner.passwordView.password);
    	
    	this.owner.cancelButton.setText(R.string.btn_cancel);
    }
};

/*
 * Listens to the lock clock's text and, in 12-hour mode, splits the trailing am/pm part off into a
 * separate suffix view. It reads clockView, clockSuffixView and format24 directly from the adapter
 * it was built with.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClockTextWatcher implements TextWatcher {

		private LockPagerAdapter pager;
	
		ClockTextWatcher(LockPagerAdapter pager){
			this.pager = pager;
		}
	
        /**
         * Only onTextChanged acts; the other two callbacks are empty.
         */
        public final void afterTextChanged(Editable editable) {}

        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

        public final void onTextChanged(CharSequence text, int start, int before, int count)
        {
          // Every change makes the clock visible, including the change caused by the split below.
          this.pager.clockView.setVisibility(View.VISIBLE);
          // In 12-hour mode the last three characters become the suffix, so "10:30 pm" gives
          // "10:30" and " PM". Setting the clock text calls this watcher again. The trimmed text
          // is under six characters, so it stops there.
          if (!pager.format24) {
                if (text.length() >= 6)
            {
                  // Both parts are upper-cased, so a lower-case suffix shows in capitals.
                  pager.clockView.setText(
                		  text.toString().subSequence(0, text.length() - 3)
                  .toString().toUpperCase()); 
                  pager.clockSuffixView.setText(
                		  text.toString().subSequence(text.length() - 3, text.length()).toString().toUpperCase());
            }
          }
        }
      }

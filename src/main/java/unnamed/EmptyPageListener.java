package unnamed;

/**
 * Page-change listener whose callbacks all do nothing. The adapter argument is not kept.
 */
final class EmptyPageListener implements ViewPagerOnPageChangeListener {

        EmptyPageListener(LockPagerAdapter pager){
        	
        }
        
        public final void onPageSelected(int position) {}
        
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        
        public final void onPageScrollStateChanged(int state) {}   
                
  }

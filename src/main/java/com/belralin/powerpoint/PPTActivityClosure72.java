/*
 * Task that waits one second and, only if galleryShowNum has not changed in the meantime, ends the
 * thumbnail adapter's scrolling state and sets a visible window of 6 items.
 */
package com.belralin.powerpoint;

class PPTActivityClosure72 implements Runnable {
    final PPTActivity this$0;

    PPTActivityClosure72(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        try {
            int itemToChage = this.this$0.galleryShowNum;
            Thread.sleep(1000);
            if (itemToChage == this.this$0.galleryShowNum) {
                int index = 0;
                this.this$0.adapter_thumbnail.setIsScrolling(false);
                // The start index is max(item - 3, 0) minus 3: item 10 gives 7, then 4, and any
                // item of 3 or less ends at -3.
                if (itemToChage - 3 > 0) {
                    index = itemToChage - 3;
                }
                index -= 3;
                this.this$0.adapter_thumbnail.setVisibleItem(index, 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

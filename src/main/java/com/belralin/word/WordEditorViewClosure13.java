/*
 * Timer task that steps zoomValue toward m_fDstZoomValue on each tick, sending MSG_ZOOM_IN_REFLOW
 * after every step. Once m_bZoomGradually is false it cancels m_ZoomTimer.
 */
package com.belralin.word;

import java.util.TimerTask;

class WordEditorViewClosure13 extends TimerTask
{
  final WordEditorView this$0;

  WordEditorViewClosure13(WordEditorView view)
  {
    this.this$0 = view;
  }

  @Override
  public void run()
  {
    float offset;
    if (this.this$0.m_bZoomGradually)
    {
      // The step grows with each tick: 0.04, then 0.08, then 0.12 when the count starts at 0.
      // Zooming from 1.0 to 1.2 therefore goes 1.04, 1.12, then 1.24, which is clamped to 1.2 and
      // ends the animation.
      offset = 0.04F * (this.this$0.m_nZoomCount + 1);
      this.this$0.m_nZoomCount = this.this$0.m_nZoomCount + 1;

      if (this.this$0.m_fDstZoomValue >= this.this$0.zoomValue)
      {
        this.this$0.zoomValue += offset;
        if (this.this$0.zoomValue >= this.this$0.m_fDstZoomValue)
        {
          this.this$0.zoomValue = this.this$0.m_fDstZoomValue;
          this.this$0.m_bZoomGradually = false;
        }
      }
      else
      {
        this.this$0.zoomValue -= offset;
        if (this.this$0.zoomValue <= this.this$0.m_fDstZoomValue)
        {
          this.this$0.zoomValue = this.this$0.m_fDstZoomValue;
          this.this$0.m_bZoomGradually = false;
        }
      }
      // Sent on each tick, including the final one that lands exactly on the target.
      this.this$0.sendMessage(WordEditorView.MSG_ZOOM_IN_REFLOW);
    }
    else {
      this.this$0.m_ZoomTimer.cancel();
    }
  }
}

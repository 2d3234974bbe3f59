/*
 * Wires each story-specific field of NotifyAIStoryVH to its view by id in the item layout, and
 * clears those fields again on unbind. The constructor binds the base holder's fields through the
 * superclass before its own. unbind clears its own fields before handing over to the superclass,
 * so both layers are set and released as a pair.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifyAIStoryVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyAIStoryVH target;

  public NotifyAIStoryVH_ViewBinding(NotifyAIStoryVH target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given type,
    // and the quoted field name goes into that error message.
    target.tvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_title, "field 'tvStoryTitle'", TextView.class);
    target.tvStoryContent = Utils.findRequiredViewAsType(source, R.id.tv_story_content, "field 'tvStoryContent'", TextView.class);
    target.tvStoryContent2 = Utils.findRequiredViewAsType(source, R.id.tv_story_content2, "field 'tvStoryContent2'", TextView.class);
    // The two layout containers are only toggled for visibility, so they are looked up as plain
    // View without a type check.
    target.loSingleStory = Utils.findRequiredView(source, R.id.loSingleStory, "field 'loSingleStory'");
    target.loMultiStory = Utils.findRequiredView(source, R.id.loMultiStory, "field 'loMultiStory'");
    target.ivStoryCover = Utils.findRequiredViewAsType(source, R.id.iv_story_cover, "field 'ivStoryCover'", ImageView.class);
    target.ivStoryCover1 = Utils.findRequiredViewAsType(source, R.id.iv_story_cover1, "field 'ivStoryCover1'", ImageView.class);
    target.ivStoryCover2 = Utils.findRequiredViewAsType(source, R.id.iv_story_cover2, "field 'ivStoryCover2'", ImageView.class);
    target.ivStoryCover3 = Utils.findRequiredViewAsType(source, R.id.iv_story_cover3, "field 'ivStoryCover3'", ImageView.class);
    target.ivStoryCover4 = Utils.findRequiredViewAsType(source, R.id.iv_story_cover4, "field 'ivStoryCover4'", ImageView.class);
    target.cvStoryCover1 = Utils.findRequiredViewAsType(source, R.id.cv_story_cover1, "field 'cvStoryCover1'", CardView.class);
    target.cvStoryCover2 = Utils.findRequiredViewAsType(source, R.id.cv_story_cover2, "field 'cvStoryCover2'", CardView.class);
    target.cvStoryCover3 = Utils.findRequiredViewAsType(source, R.id.cv_story_cover3, "field 'cvStoryCover3'", CardView.class);
    target.cvStoryCover4 = Utils.findRequiredViewAsType(source, R.id.cv_story_cover4, "field 'cvStoryCover4'", CardView.class);
  }

  @Override
  public void unbind() {
    NotifyAIStoryVH target = this.target;
    // A second unbind on the same binding throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoryTitle = null;
    target.tvStoryContent = null;
    target.tvStoryContent2 = null;
    target.loSingleStory = null;
    target.loMultiStory = null;
    target.ivStoryCover = null;
    target.ivStoryCover1 = null;
    target.ivStoryCover2 = null;
    target.ivStoryCover3 = null;
    target.ivStoryCover4 = null;
    target.cvStoryCover1 = null;
    target.cvStoryCover2 = null;
    target.cvStoryCover3 = null;
    target.cvStoryCover4 = null;

    // This runs last so the base holder's fields are cleared after this class's own.
    super.unbind();
  }
}

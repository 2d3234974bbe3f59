/*
 * Binds a notification row that shows a height or weight value in a styled tag or, for any other
 * type, a NotifyMomentView with the moment count and the moments. Both canJump and clicks coming
 * from the moment view first check that MemberProvider knows a member for the row's baby_id; when
 * it does not, they show a toast and stop.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.seltanex.soltefen.views.notify.widget.NotifyMomentView;
import com.seltanex.soltefen.widgets.THToast;

class NotifyTagVH extends NotifyBaseVH implements NotifyMomentView.OnParentClickListener {
    @BindView(R.id.vMoment)
    NotifyMomentView vMoment;
    @BindView(R.id.h_or_w_tag_style)
    ViewGroup heightOrwTagView;

    /**
     * vMoment must already be bound when the superclass constructor returns, or registering the
     * listener here throws a NullPointerException.
     */
    NotifyTagVH(View itemView) {
        super(itemView);
        vMoment.setOnParentClickListener(this);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);

        // Height and weight text is split into a value and a unit on two lines, with the unit in
        // small type, and the font size is set to 17 whenever a split happens.
        if("height".equals(vm.model.type) || "weight".equals(vm.model.type)){
            String text = vm.model.content;
            if(text!=null) {
                String[] splitStr = text.split("/");

                // Text with exactly one slash is split at that slash, so "3.2kg/7lb" becomes
                // "3.2kg<br><small>7lb"; otherwise the unit suffix is checked instead.
                if(splitStr.length ==2){
                    text = splitStr[0]
                            + "<br><small>"
                            + splitStr[1];
                    ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setTextSize(17);
                }else{
                    // The suffix test ignores case, but the substring keeps the original letters,
                    // so "52.3CM" becomes "52.3<br><small>CM"; text ending in "inch" fails the
                    // "in" test and reaches the last branch, which cuts four characters.
                    if (text.toLowerCase().endsWith("cm")) {
                        text = text.substring(0, text.length() - 2)
                                + "<br><small>"
                                + text.substring(text.length() - 2);
                        ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setTextSize(17);
                    } else if (text.toLowerCase().endsWith("kg")) {
                        text = text.substring(0, text.length() - 2)
                                + "<br><small>"
                                + text.substring(text.length() - 2);
                        ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setTextSize(17);
                    } else if (text.toLowerCase().endsWith("lb")) {
                        text = text.substring(0, text.length() - 2)
                                + "<br><small>"
                                + text.substring(text.length() - 2);
                        ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setTextSize(17);
                    } else if (text.toLowerCase().endsWith("in")) {
                        text = text.substring(0, text.length() - 2)
                                + "<br><small>"
                                + text.substring(text.length() - 2);
                        ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setTextSize(17);
                    } else if (text.toLowerCase().endsWith("inch")) {
                        text = text.substring(0, text.length() - 4)
                                + "<br><small>"
                                + text.substring(text.length() - 4);
                        ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setTextSize(17);
                    }
                }

            }

            ((TextView)heightOrwTagView.findViewById(R.id.h_or_w_tag_icon)).setText(Html.fromHtml(text != null ? text : ""));
            // After each bind exactly one of the tag and vMoment is visible, so a recycled row
            // never shows both; null content shows as an empty tag.
            heightOrwTagView.setVisibility(View.VISIBLE);
            vMoment.setVisibility(View.GONE);
        }else{
            heightOrwTagView.setVisibility(View.GONE);
            vMoment.setVisibility(View.VISIBLE);
            vMoment.setData(vm.model.moments_count, vm.model.getMoments());
        }
    }

    @Override
    public boolean canJump() {
        IMember iMember = MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id);
        if(iMember==null) {
            THToast.show(R.string.toast_no_permissio);
            return false;
        }

        return super.canJump();
    }

    @Override
    public void parentClick(View view) {
        IMember iMember = MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id);
        if(iMember==null){
            THToast.show(R.string.toast_no_permissio);
            return;
        }

        onClickCard(view);
    }
}

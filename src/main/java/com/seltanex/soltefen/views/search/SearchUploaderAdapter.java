/*
 * Builds one selectable text tag per member for a flow layout and tracks which members are
 * selected, keyed by their id. Each tag shows the member's relation label, or the name when the
 * label is empty. Its colors and background come from whether the id is in the shared selection
 * set. A click flips that set and reports the change to the optional listener. clearSelect empties
 * the set and calls notifyDataChanged, while removeMember only drops an id, so a tag already on
 * screen keeps its look until it is built again.
 */
package com.seltanex.soltefen.views.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.FlowLayout;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.TagAdapter;

import java.util.HashSet;
import java.util.List;

public class SearchUploaderAdapter extends TagAdapter<IMember> {

    /**
     * Holds getMId values rather than members, so two entries with the same id share one selected
     * state.
     */
    private final HashSet<String> selectMember = new HashSet<>();

    public SearchUploaderAdapter(List<IMember> datas) {
        super(datas);
    }

    @Override
    public View getView(final FlowLayout parent, int position, IMember member) {
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, null, false);
        String relation = member.getDisplayRelation();
        textView.setText(TextUtils.isEmpty(relation) ? member.getMName() : relation);
        // Selected state and colors are both read from the set each time a tag is built, so a
        // rebuilt tag shows its earlier choice again.
        textView.setSelected(selectMember.contains(member.getMId()));
        if (selectMember.contains(member.getMId())) {
            textView.setTextColor(parent.getContext().getColor(R.color.th_gray_dark));
            textView.setBackgroundResource(R.drawable.bg_search_uploader_active);
        } else {
            textView.setTextColor(parent.getContext().getColor(R.color.th_gray));
            textView.setBackgroundResource(R.drawable.bg_search_uploader_normal);
        }
        // A click restyles this view directly and updates the set before telling the listener. It
        // never goes through a rebuild.
        textView.setOnClickListener(v -> {
            if (selectMember.contains(member.getMId())) {
                textView.setTextColor(parent.getContext().getColor(R.color.th_gray));
                textView.setBackgroundResource(R.drawable.bg_search_uploader_normal);
                selectMember.remove(member.getMId());

                if (mListener != null)
                    mListener.remove(member);
            } else {
                textView.setTextColor(parent.getContext().getColor(R.color.th_gray_dark));
                textView.setBackgroundResource(R.drawable.bg_search_uploader_active);
                selectMember.add(member.getMId());

                if (mListener != null)
                    mListener.add(member);
            }
        });

        return textView;
    }

    /**
     * Takes a member id, not a name, and changes no view.
     */
    public void removeMember(String member) {
        selectMember.remove(member);
    }

    /**
     * Calls notifyDataChanged after emptying the set, so tags built afterwards are shown
     * unselected.
     */
    public void clearSelect() {
        if (selectMember != null) selectMember.clear();
        notifyDataChanged();
    }

    /**
     * add is called when a tag becomes selected and remove when it is deselected, each after the
     * set has changed.
     */
    public interface OnUploaderChangeListener {
        void add(IMember member);

        void remove(IMember member);
    }

    /**
     * When no listener is set, clicks still toggle selection but nothing is reported.
     */
    private OnUploaderChangeListener mListener;


    public void setOnUploaderChangeListener(OnUploaderChangeListener listener) {
        this.mListener = listener;
    }
}

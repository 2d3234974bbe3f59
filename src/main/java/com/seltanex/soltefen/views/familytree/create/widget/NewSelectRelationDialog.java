/*
 * Shows a full-screen, bottom-sheet style list of relationship keys and reports the one the user
 * picks. A static showDialog factory fills the fields through the setters and shows the dialog.
 * initView then sets up the RecyclerView and its click handling, and processData picks which
 * string array to list from the flags and highlights the item matching defaultRelation. Picking
 * "custom" opens an InputDialog for free text instead. Either way, the chosen string goes to
 * OnRelationSelectedListener and this dialog is dismissed.
 */
package com.seltanex.soltefen.views.familytree.create.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.views.babybook.circle.widget.InputDialog;
import com.seltanex.soltefen.views.familytree.create.adapter.SimpleRelationAdapter;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The fields below must be set before the dialog is shown, because processData reads them when the
 * dialog opens and does not re-read them later.
 */
public class NewSelectRelationDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.subtitle_tv)
    TextView subTitleTv;
    @BindView(R.id.relation_rv)
    RecyclerView relationRv;

    String title;
    String subTitle;
    private String inputTitle;
    FragmentManager fm;
    /**
     * Receives either a key from the list or the free text typed in the InputDialog; a null
     * listener means a selection only dismisses the dialog.
     */
    NewSelectRelationDialog.OnRelationSelectedListener listener;
    boolean isChild;
    boolean isChildCreate;
    /**
     * Key passed in by the caller. processData maps it onto a list item, and showInputDialog
     * decides from it whether to prefill the text input.
     */
    String defaultRelation;
    List<String> relationList;
    SimpleRelationAdapter mAdapter;
    boolean editRelation;
    /**
     * Never empty once set through setEditGender, since null or "" becomes "unknown".
     */
    String editGender;
    /**
     * Set directly by showDialog4Register, which has no setter call for it.
     */
    boolean isFromRegister;
    boolean showRelative;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);

        setFullScreen(true);

        getDialog().getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        mAdapter = new SimpleRelationAdapter();
        relationRv.setItemAnimator(new DefaultItemAnimator());
        relationRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        relationRv.setAdapter(mAdapter);
        // "custom" is a sentinel item: it opens the text input and leaves this dialog open until
        // the input returns. Any other key is highlighted, reported and closes the dialog.
        mAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<String>) (position, relation) -> {
            if("custom".equals(relation)){
                showInputDialog();
            }else{
                mAdapter.setDefaultRelation(relation);
                if (listener!=null)
                    listener.onSelected(relation);
                dismiss();
            }

            // Redraws the list so the new highlight shows. This also runs after dismiss() has been
            // called.
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void processData() {

        titleTv.setText(title);
        subTitleTv.setText(subTitle);

        // Sets the raw key first; the remapping after setData may replace it with a generic item.
        mAdapter.setDefaultRelation(defaultRelation);
        mAdapter.setInviteMode(false);

        // The order of checks matters: showDialog4Register also sets editRelation to true, but
        // isFromRegister is tested first, so the register list wins and the editGender switch,
        // which would fail on a null gender, is never reached.
        if(isFromRegister){
            relationList = Arrays.asList(Global.getStringArray(R.array.relationships4Register));
        }else if (editRelation){
            // Any gender other than "male" or "female", including the "unknown" that setEditGender
            // substitutes for empty input, gets the invite list.
            switch (editGender){
                case "male":
                    relationList = Arrays.asList(Global.getStringArray(R.array.relationships4Edit_male));
                    break;
                case "female":
                    relationList = Arrays.asList(Global.getStringArray(R.array.relationships4Edit_female));
                    break;
                default:
                    relationList = Arrays.asList(Global.getStringArray(R.array.relationships4Invite));
                    mAdapter.setInviteMode(false);
                    break;
            }
        }else if (isChildCreate){
            relationList = Arrays.asList(Global.getStringArray(R.array.relationships4Create));
        }else{
            relationList = Arrays.asList(Global.getStringArray(R.array.relationships4Invite));
        }

        if(relationList!=null) {
            mAdapter.setData(relationList);

            // Gendered or age-specific keys highlight their generic list entry, e.g.
            // "elder_brother" highlights "brother" and "Wife" highlights "partner". Any other key
            // that is not in the list, such as "godfather", highlights "custom" and shows the key
            // as the custom text. Note that contains() is case-sensitive, unlike the comparisons
            // above.
            if (!TextUtils.isEmpty(defaultRelation)) {
                if (defaultRelation.equalsIgnoreCase("husband")
                        || defaultRelation.equalsIgnoreCase("wife")) {
                    mAdapter.setDefaultRelation("partner");
                } else if (defaultRelation.equalsIgnoreCase("younger_brother")
                        || defaultRelation.equalsIgnoreCase("elder_brother")) {
                    mAdapter.setDefaultRelation("brother");
                } else if (defaultRelation.equalsIgnoreCase("younger_sister")
                        || defaultRelation.equalsIgnoreCase("elder_sister")) {
                    mAdapter.setDefaultRelation("sister");
                } else {
                    if (!relationList.contains(defaultRelation)) {
                        mAdapter.setDefaultRelation("custom");
                        mAdapter.setCustomRelation(defaultRelation);
                    }
                }
            }
        }

    }

    @OnClick(R.id.close_btn)
    void closeClick(){
        dismiss();
    }

    @Override
    public int getLayoutInflate(){
        return R.layout.dialog_select_relation_new;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Sets inputTitle from the set_relationship string resource; the argument is not read.
     */
    public void setInputTitle(String inputTitle){
        this.inputTitle = Global.getString(R.string.set_relationship);
    }

    public void setListener(NewSelectRelationDialog.OnRelationSelectedListener listener) {
        this.listener = listener;
    }

    public void setFm(FragmentManager fm) {
        this.fm = fm;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setChildCreate(boolean childCreate) {
        isChildCreate = childCreate;
    }

    public void setEditRelation(boolean editRelation) {
        this.editRelation = editRelation;
    }

    public void setDefaultRelation(String defaultRelation) {
        this.defaultRelation = defaultRelation;
    }

    /**
     * Replacing null or "" with "unknown" keeps the switch in processData from receiving null.
     */
    public void setEditGender(String editGender){
        this.editGender = editGender;

        if(TextUtils.isEmpty(this.editGender))
            this.editGender = "unknown";
    }

    public void setShowRelative(boolean showRelative) {
        this.showRelative = showRelative;
    }

    /**
     * Prefills the input only when defaultRelation is not one of the standard keys listed below.
     * For example, "godfather" is prefilled, while "mom" or a null key leaves the field empty.
     */
    private void showInputDialog(){
        try{
            String customDefRela = null;

            if(defaultRelation != null){
                if(!"dad".equalsIgnoreCase(defaultRelation)
                        && !"mom".equalsIgnoreCase(defaultRelation)
                        && !"grandpa_law".equalsIgnoreCase(defaultRelation)
                        && !"grandma_law".equalsIgnoreCase(defaultRelation)
                        && !"uncle".equalsIgnoreCase(defaultRelation)
                        && !"aunt".equalsIgnoreCase(defaultRelation)
                        && !"uncle_law".equalsIgnoreCase(defaultRelation)
                        && !"aunt_law".equalsIgnoreCase(defaultRelation)
                        && !"sister".equalsIgnoreCase(defaultRelation)
                        && !"brother".equalsIgnoreCase(defaultRelation)

                        && !"grandma".equalsIgnoreCase(defaultRelation)
                        && !"grandpa".equalsIgnoreCase(defaultRelation)){

                    customDefRela = defaultRelation;
                }
            }

            // The callback passes the typed text to the listener and also closes this dialog, so
            // both dialogs end together.
            InputDialog.showDialog(fm, inputTitle, " ", null,
                    customDefRela, true, true,
                    (String text) -> {
                        if (listener != null) {
                            listener.onSelected(text);
                        }
                        dismiss();
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Edit mode: the list is chosen by editGender.
     */
    public static void showDialog( FragmentManager fm, String title, String subTitle, String inputTitle,
                                   String editGender, String defaultRelation, OnRelationSelectedListener listener){
        NewSelectRelationDialog dialog = new NewSelectRelationDialog();
        dialog.setFm(fm);
        dialog.setTitle(title);
        dialog.setSubTitle(subTitle);
        dialog.setInputTitle(inputTitle);
        dialog.setEditRelation(true);
        dialog.setEditGender(editGender);
        dialog.setDefaultRelation(defaultRelation);
        dialog.setListener(listener);
        dialog.show(fm);
    }

    /**
     * Same as the edit-mode factory above, and also stores showRelative.
     */
    public static void showDialog( FragmentManager fm, String title, String subTitle, String inputTitle, String editGender,
                                   String defaultRelation, boolean showRelative, OnRelationSelectedListener listener){
        NewSelectRelationDialog dialog = new NewSelectRelationDialog();
        dialog.setFm(fm);
        dialog.setTitle(title);
        dialog.setSubTitle(subTitle);
        dialog.setInputTitle(inputTitle);
        dialog.setEditRelation(true);
        dialog.setEditGender(editGender);
        dialog.setDefaultRelation(defaultRelation);
        dialog.setShowRelative(showRelative);
        dialog.setListener(listener);
        dialog.show(fm);
    }

    /**
     * No subtitle is set here, so subtitle stays null when processData shows it.
     */
    public static void showDialog4Register(FragmentManager fm, String title, String inputTitle, OnRelationSelectedListener listener){
        NewSelectRelationDialog dialog = new NewSelectRelationDialog();
        dialog.setFm(fm);
        dialog.setTitle(title);
        dialog.setInputTitle(inputTitle);
        dialog.setEditRelation(true);
        dialog.setListener(listener);
        dialog.isFromRegister = true;
        dialog.show(fm);
    }

    /**
     * editRelation stays false here, so the list is the create list when isChildCreate is true and
     * the invite list otherwise.
     */
    public static void showDialog(FragmentManager fm, boolean isChild, boolean isChildCreate, String title, String subTitle, String inputTitle, String defaultRelation, OnRelationSelectedListener listener){
        NewSelectRelationDialog dialog = new NewSelectRelationDialog();
        dialog.setFm(fm);
        dialog.setTitle(title);
        dialog.setSubTitle(subTitle);
        dialog.setInputTitle(inputTitle);
        dialog.setChildCreate(isChildCreate);
        dialog.setChild(isChild);
        dialog.setDefaultRelation(defaultRelation);
        dialog.setListener(listener);
        dialog.show(fm);
    }

    public interface OnRelationSelectedListener{
        public void onSelected(String relationship);
    }

}

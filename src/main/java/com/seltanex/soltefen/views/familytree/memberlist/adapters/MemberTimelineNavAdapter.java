/*
 * Builds and draws a two-level timeline menu for one member. Groups are a Today entry, then year
 * or year-range entries, then birth entries, and each group may have month children.
 * setDataWithBirthday or setDataWithDate turns a map of year keys to month numbers into an ordered
 * map of group beans to child bean lists on a computation thread. Then, on the main thread, it
 * stores that map in mData, copies its keys into keyArray for position lookups and notifies the
 * list. The view callbacks read both fields by position and style rows from the expanded-group
 * index and the selected group/child pair set by the caller.
 */
package com.seltanex.soltefen.views.familytree.memberlist.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineNavBean;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MemberTimelineNavAdapter extends BaseExpandableListAdapter {
    private final Context mContext;

    /**
     * Maps each group bean to its child beans in display order; a null list means the group has no
     * children. The whole map is replaced on each load and never edited in place.
     */
    private LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> mData;
    /**
     * Holds the keys of mData in insertion order, so group position n maps to the n-th key; it is
     * rebuilt together with mData.
     */
    private List<MemberTimelineNavBean> keyArray;

    /**
     * Index of the group whose arrow is drawn turned 180 degrees; it is set from outside and is
     * not read from the list's own expand state.
     */
    private int mCurrentExpendItem = 0;
    /**
     * Holds the selected {group, child} pair. The starting child of -1 matches no child position,
     * so no row shows the marker until a selection is set.
     */
    private final int[] mCurrentSelectedItem = new int[]{0, -1};
    private String mMemberId;

    public MemberTimelineNavAdapter(Context _context) {
        this.mContext = _context;
    }

    public void setMemberId(String memberId) {
        this.mMemberId = memberId;
    }

    /**
     * Builds Today, then one group per year of age from the member's age down to 0, then birth,
     * and then a before-birthday group only when the birthday has data. In the input, key -1 holds
     * months before birth and key -2 marks that there is more pre-birth data.
     */
    public void setDataWithBirthday(LinkedHashMap<Integer, List<Integer>> data) {
        //整理数据
        Single.just(data).map(new Func1<LinkedHashMap<Integer, List<Integer>>, LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>>>() {
            @Override
            public LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> call(LinkedHashMap<Integer, List<Integer>> inputData) {
                LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> result = new LinkedHashMap<>();
                //今天的bean
                MemberTimelineNavBean todayBean = new MemberTimelineNavBean(MemberTimelineNavBean.TYPE_TODAY, Global.getString(R.string.today), true);
                result.put(todayBean, null);//今天

                //数据处理逻辑
                IMember member = MemberProvider.getInstance().getMemberById(mMemberId);
                if (member != null) {
                    Integer mAge = member.getMAge();

                    if (mAge == null) {
                        mAge = 0;
                    }
                    // A null age counts as 0, and any age below 2 is raised to 2, so years 2, 1
                    // and 0 always appear when a member is found; for example, age 5 gives six
                    // year groups, 5 down to 0.
                    if (mAge < 2){
                        mAge = 2;
                    }

                    for (int year = mAge; year >= 0; year--) {
                        boolean hasData = data != null && data.containsKey(year);
                        MemberTimelineNavBean yearBean = new MemberTimelineNavBean(DateHelper.getYearOrYearsForNumber(year), hasData);
                        List<Integer> monthForYear = hasData ? data.get(year) : null;

                        List<MemberTimelineNavBean> childBeans = new ArrayList<>();
                        // All twelve months are listed even when they have no entries, and hasData
                        // only changes their colour. For example, data {1: [3, 7]} marks months 7
                        // and 3 of year 1 as having data and leaves the other ten grey.
                        for (int month = 12; month > 0; month--) {
                            if (monthForYear != null && monthForYear.contains(month)) {
                                //月份有日志
                                childBeans.add(new MemberTimelineNavBean(DateHelper.getNavSubTitle(year, month), true, year, month));
                            } else {
                                childBeans.add(new MemberTimelineNavBean(DateHelper.getNavSubTitle(year, month), false, year, month));
                            }
                        }
                        result.put(yearBean, childBeans);
                    }
                }
                //生日之前
                List<Integer> beforeBirthdays = data != null ? data.get(-1) : null;
                // The birthday has data when year 0's list contains month 0, or when the -1 list
                // contains 12; the -1 list is read only after containsKey(-1) confirms it.
                boolean hasBirthday = (data != null && data.containsKey(0) && data.get(0).contains(0)) || (data != null && data.containsKey(-1) && beforeBirthdays.contains(12));
                boolean hasBeforeBDData = data != null && data.containsKey(-2);
                // Without key -2, there is pre-birth data when the -1 list holds anything other
                // than a single 12; for example, [12] gives false, while [12, -4] or [-4] give
                // true.
                if (!hasBeforeBDData && data != null && data.containsKey(-1) && (beforeBirthdays.size() > 1 || (beforeBirthdays.size() == 1 && beforeBirthdays.get(0) != 12))) {
                    hasBeforeBDData = true;
                }

                MemberTimelineNavBean birthday = new MemberTimelineNavBean(MemberTimelineNavBean.TYPE_BIRTHDAY, Global.getString(R.string.birth), hasBirthday);
                result.put(birthday, null);
                if (hasBirthday) {
                    //生日之前
                    MemberTimelineNavBean beforeAge = new MemberTimelineNavBean(MemberTimelineNavBean.TYPE_PRE_BIRTHDAY, Global.getString(R.string.prompt_before_birthday_behind), hasBeforeBDData);
                    // Key -2 fixes the child count at 10. Otherwise the count is the largest
                    // absolute month in the -1 list, skipping 12; for example, [12, -3, -5] gives
                    // 5.
                    int maxMonth = (data != null && data.containsKey(-2)) ? 10 : 0;
                    if (maxMonth == 0 && hasBeforeBDData) {
                        if (data != null && data.containsKey(-1) && beforeBirthdays != null) {
                            for (Integer m : beforeBirthdays) {
                                if (Math.abs(m) == 12)
                                    continue;
                                maxMonth = Math.max(maxMonth, Math.abs(m));//找到生日之前月记录最大的一条
                            }
                        }
                    }
                    if (hasBeforeBDData) {
                        List<MemberTimelineNavBean> ownerChildrenBeans = new ArrayList<>();
                        // Months run from 1 up to maxMonth and never past 10. A month has data
                        // when the -1 list holds its negative, so with [12, -3, -5] months 3 and 5
                        // are dark and months 1, 2 and 4 are grey. Each child is retyped as
                        // pre-birthday after it is built.
                        for (int month = 1; month < maxMonth + 1 && month < 11; month++) {
                            MemberTimelineNavBean tempBean;
                            if (beforeBirthdays != null && beforeBirthdays.contains(-month)) {
                                tempBean = new MemberTimelineNavBean(DateHelper.getNavSubTitle(-1, month), true, -1, month);
                            } else {
                                tempBean = new MemberTimelineNavBean(DateHelper.getNavSubTitle(-1, month), false, -1, month);
                            }
                            tempBean.type = MemberTimelineNavBean.TYPE_PRE_BIRTHDAY;
                            ownerChildrenBeans.add(tempBean);
                        }
                        result.put(beforeAge, ownerChildrenBeans);
                    } else {
                        result.put(beforeAge, null);
                    }
                }

                return result;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>>>() {
            @Override
            public void onNext(LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> o) {
                mData = o;
                if (o.size() > 0) {
                    keyArray = new ArrayList<>(o.keySet());
                }else {
                    keyArray = null;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds Today, then one group per input key in the map's iteration order, labelled "k~k+1"
     * and always marked as having data. Each group gets one child per month in its list, in list
     * order.
     */
    public void setDataWithDate(LinkedHashMap<Integer, List<Integer>> data) {
        Single.just(data).map(new Func1<LinkedHashMap<Integer, List<Integer>>, LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>>>() {
            @Override
            public LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> call(LinkedHashMap<Integer, List<Integer>> inputData) {
                LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> result = new LinkedHashMap<>();
                //今天的bean
                MemberTimelineNavBean todayBean = new MemberTimelineNavBean(MemberTimelineNavBean.TYPE_TODAY, Global.getString(R.string.today), true);
                result.put(todayBean, null);//今天

                //数据处理逻辑
                List<Integer> keys = data != null ? new ArrayList<>(data.keySet()) : new ArrayList<Integer>();

                int size = data != null ? data.size() : 0;

                for (int year = 0; year < size; year++) {
                    MemberTimelineNavBean yearBean = new MemberTimelineNavBean(keys.get(year) + "~" + (keys.get(year) + 1), true);
                    List<Integer> monthForYear = data.get(keys.get(year));
                    int monthCount = monthForYear != null ? monthForYear.size() : 0;

                    List<MemberTimelineNavBean> childBeans = new ArrayList<>();
                    for (int month = 0; month < monthCount; month++) {
                        // Months are 1-based: the name comes from index m-1 of the month array,
                        // and m-1 is stored as the child's month. For example, key 5 with [3, 1]
                        // gives group "5~6" with children holding stored months 2 and 0.
                        MemberTimelineNavBean monthBean = new MemberTimelineNavBean(Global.getString(R.string.month_suffix,
                                Global.getStringArray(R.array.arraymonthsl)[monthForYear.get(month) - 1]), true, keys.get(year), monthForYear.get(month) - 1);
                        monthBean.type = MemberTimelineNavBean.TYPE_DATE;
                        childBeans.add(monthBean);
                    }
                    result.put(yearBean, childBeans);
                }

                return result;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>>>() {
            @Override
            public void onNext(LinkedHashMap<MemberTimelineNavBean, List<MemberTimelineNavBean>> o) {
                mData = o;
                if (o.size() > 0) {
                    keyArray = new ArrayList<>(o.keySet());
                }else {
                    keyArray = null;
                }
                notifyDataSetChanged();
            }
        });
    }

    public int getCurrentExpendGroupItemIndex() {
        return mCurrentExpendItem;
    }

    public void setCurrentExpendItemIndex(int index) {
        this.mCurrentExpendItem = index;
    }

    /**
     * Sets only the marker position; no notify is made here, so the caller must refresh the list
     * for it to show.
     */
    public void setCurrentSelectChildItemIndex(int groupPosition, int childPosition) {
        mCurrentSelectedItem[0] = groupPosition;
        mCurrentSelectedItem[1] = childPosition;
    }

    /**
     * Looked up from mMemberId through MemberProvider on every call; the result is not cached.
     */
    public long getBabyId() {
        return MemberProvider.getInstance().getBabyIdByMemberId(mMemberId);
    }

    /**
     * Every id is 0 and ids are marked unstable, so the list cannot track rows by id across data
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 before data loads, for positions out of range, and for groups stored with a
        // null list: Today, birth, and a before-birthday group without data.
        return (mData != null && keyArray != null && groupPosition < keyArray.size()) ? (mData.get(keyArray.get(groupPosition)) != null ? mData.get(keyArray.get(groupPosition)).size() : 0) : 0;
    }

    @Override
    public MemberTimelineNavBean getGroup(int groupPosition) {
        // keyArray holds the same keys as mData, so positions below getGroupCount resolve here
        // without further checks.
        return keyArray.get(groupPosition);
    }

    @Override
    public MemberTimelineNavBean getChild(int groupPosition, int childPosition) {
        // Returns null when the group position is out of range, when the group has no list, or
        // when the child position is past the list's end.
        return (mData != null && keyArray != null && groupPosition < keyArray.size()) ? (mData.get(keyArray.get(groupPosition)) != null && childPosition < mData.get(keyArray.get(groupPosition)).size() ? mData.get(keyArray.get(groupPosition)).get(childPosition) : null) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.moment_nav_group_layout, null);
            holder.navTitle = (TextView) convertView.findViewById(R.id.nav_list_main_txt);
            holder.navImg = (ImageView) convertView.findViewById(R.id.nav_list_main_imgV);
            holder.navItemRL = (RelativeLayout) convertView.findViewById(R.id.expandable_toggle_button);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow's tag is reset on every bind because a reused view may have belonged to
        // another group.
        holder.navImg.setTag(groupPosition);
        MemberTimelineNavBean bean = getGroup(groupPosition);

        // Each bind first restores the default colour, arrow, background, drawables and shader,
        // because a reused view may still carry the Today gradient or a hidden arrow from another
        // group.
        holder.navTitle.setText(bean.key);
        holder.navTitle.setTextColor(ResourceUtils.getColorResource(bean.hasData ? R.color.th_gray_dark : R.color.th_gray));
        holder.navImg.setRotation(getCurrentExpendGroupItemIndex() == groupPosition ? 180f : 0);
        holder.navImg.setVisibility(View.VISIBLE);
        // Odd groups get the light stripe and even groups stay transparent.
        holder.navItemRL.setBackgroundColor(groupPosition % 2 == 0 ? Color.TRANSPARENT : Color.parseColor("#F8F8F8"));
        holder.navImg.setImageResource(R.drawable.arrow_down_black);
        ViewHelper.setTextViewDrawable(holder.navTitle, 0, 0, 0, 0);
        TextPaint paint = holder.navTitle.getPaint();
        paint.setShader(null);
        switch (bean.type) {
            case MemberTimelineNavBean.TYPE_TODAY:
                //今天：渐变色标题
                holder.navImg.setRotation(0);
                String testStr = Global.getString(R.string.today);
                // The gradient spans exactly the measured title width, so its two colours land at
                // the text's ends, and CLAMP holds the end colour beyond that. While the shader is
                // set, it paints the text in place of the plain colour set below.
                float testTxtW = paint.measureText(testStr);
                holder.navTitle.setText(testStr);

                LinearGradient linearGradient = new LinearGradient(0, 0, testTxtW, 0,
                        mContext.getColor(R.color.gradient_today_text_start),
                        mContext.getColor(R.color.gradient_today_text_end),
                        Shader.TileMode.CLAMP);

                paint.setShader(linearGradient);
                holder.navTitle.setTextColor(ResourceUtils.getColorResource(R.color.th_red));
                holder.navImg.setImageResource(R.drawable.icon_back_top);
                break;
            case MemberTimelineNavBean.TYPE_BIRTHDAY:
                //生日
                holder.navImg.setVisibility(View.GONE);
                break;
            case MemberTimelineNavBean.TYPE_PRE_BIRTHDAY:
                //之前
                if (!bean.hasData) {
                    holder.navImg.setVisibility(View.GONE);
                }
                break;
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.moment_nav_child_layout, null);
            holder.navTitle = (TextView) convertView.findViewById(R.id.nav_sub_layout_tv);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        MemberTimelineNavBean bean = getChild(groupPosition, childPosition);

        holder.navTitle.setText(bean.key);
        holder.navTitle.setTextColor(ResourceUtils.getColorResource(bean.hasData ? R.color.th_gray_dark : R.color.th_gray));
        // Child stripes are offset from the group stripe: in even groups even children are shaded,
        // and in odd groups odd children are. For example, shaded group 1 is followed by a
        // transparent child 0, so the shading keeps alternating row by row.
        if (groupPosition % 2 == 0) {
            holder.navTitle.setBackgroundColor(childPosition % 2 == 0 ? Color.parseColor("#F8F8F8") : Color.TRANSPARENT);
        } else {
            holder.navTitle.setBackgroundColor(childPosition % 2 == 0 ? Color.TRANSPARENT : Color.parseColor("#F8F8F8"));
        }
        // Only the child matching both stored indices shows the right-side icon; every other row
        // is cleared because rows are reused.
        if (mCurrentSelectedItem[0] == groupPosition && mCurrentSelectedItem[1] == childPosition) {
            ViewHelper.setTextViewDrawable(holder.navTitle, 0, 0, R.drawable.nav_right_icon, 0);
        } else {
            ViewHelper.setTextViewDrawable(holder.navTitle, 0, 0, 0, 0);
        }
        // A start padding of 44dp, converted for the device, is applied on every bind.
        holder.navTitle.setPaddingRelative(DeviceUtils.dpToPx(44), 0, 0, 0);

        return convertView;
    }

    /**
     * Keeps the group row's views in the row's tag, so reused rows skip findViewById.
     */
    private class GroupViewHolder {
        RelativeLayout navItemRL;
        TextView navTitle;
        ImageView navImg;
    }

    private class ChildViewHolder {
        TextView navTitle;
    }
}

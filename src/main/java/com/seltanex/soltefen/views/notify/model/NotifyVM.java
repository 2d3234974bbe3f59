/*
 * Turns a server notification into a row view type for the notification list by reading its
 * category first and then its type string. The model constructor does all the mapping, while the
 * int constructor builds rows that carry no model. Anything the mapping does not recognise keeps
 * viewType at -1, the TYPE_UNKNOWN value. For the moment, photo, video, user_upload and event
 * categories, the first attached NMoment decides between a diary row and an event row through
 * isDiary. The adapter reads viewType to pick the holder and layout for each row.
 */
package com.seltanex.soltefen.views.notify.model;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;

public class NotifyVM {

    /**
     * The model constructor never produces TYPE_REQUEST, TYPE_ABOVE_NEW, TYPE_FOOTER, TYPE_APPLY
     * or TYPE_SHOP; those come from the int constructor or from the adapter itself.
     */
    public static final int TYPE_EVENT               = 0;
    public static final int TYPE_DIARY               = 1;
    public static final int TYPE_DIARY2              = 2;
    public static final int TYPE_UPLOAD              = 3;
    public static final int TYPE_SYSTEM              = 4;
    public static final int TYPE_NEW_MEMBER          = 5;
    public static final int TYPE_THIS_DAY            = 6;
    public static final int TYPE_VIP                 = 7;
    public static final int TYPE_TAG                 = 8;
    public static final int TYPE_REQUEST             = 9;
    public static final int TYPE_REQUEST_ACCEPT      = 10;
    public static final int TYPE_MILESTONE           = 11;
    public static final int TYPE_RECENT_VISITOR      = 12;
    public static final int TYPE_FUTURE_LETTER       = 13;
    public static final int TYPE_FUTURE_LETTER_EMAIL = 14;
    public static final int TYPE_ABOVE_NEW           = 15;
    public static final int TYPE_FOOTER              = 16;
    public static final int TYPE_APPLY               = 17;
    public static final int TYPE_BABY_WEEKLY         = 18;// baby_weekly
    public static final int TYPE_SHOP                = 19;// shop
    public static final int TYPE_UNKNOWN             = -1;

    /**
     * Starts at -1, so any category or type left unmatched yields TYPE_UNKNOWN.
     */
    public int viewType = -1;
    public NotificationV2Model model;

    /**
     * For rows with no server model; model stays null, so holders that read vm.model must not
     * receive these rows.
     */
    public NotifyVM(int viewType){
        this.viewType = viewType;
    }

    public NotifyVM(NotificationV2Model model){
        // category must not be null, because a switch on a null String throws.
        switch (model.category){
            case "time_capsule":
                if("remind_mail_to".equals(model.type)){
                    viewType = TYPE_FUTURE_LETTER_EMAIL;
                }else if("reveal_on".equals(model.type)){
                    viewType = TYPE_FUTURE_LETTER;
                }
                break;
            case "family":
                // Two-step mapping: type strings become local codes, then codes become view types,
                // and unknown family types keep -1.
                final int F_TYPE_NEW_MEMBER = 1, F_TYPE_REC_ACCEPT = 3;
                int typeF = -1;
                switch (model.type){
                    case "member_join":
                    case "member_create":
                        typeF = F_TYPE_NEW_MEMBER;
                        break;
                    case "request_accepted":
                        typeF = F_TYPE_REC_ACCEPT;
                        break;
                }
                switch (typeF){
                    case F_TYPE_NEW_MEMBER:
                        viewType = TYPE_NEW_MEMBER;
                        break;
                    case F_TYPE_REC_ACCEPT:
                        viewType = TYPE_REQUEST_ACCEPT;
                        break;
                }
                break;
            case "moment":
                // beauty or content with no moments leaves viewType at -1.
                if(model.type.equals("beauty") || model.type.equals("content")){
                    if(model.getMoments()!=null && !model.getMoments().isEmpty()){
                        viewType = ((NMoment)model.getMoments().get(0)).isDiary() ? TYPE_DIARY : TYPE_EVENT;
                    }
                }
                // These time-capsule checks also apply to moment notifications, and they override
                // anything set above.
                if("remind_mail_to".equals(model.type)){
                    viewType = TYPE_FUTURE_LETTER_EMAIL;
                }else if("reveal_on".equals(model.type)){
                    viewType = TYPE_FUTURE_LETTER;
                }
                break;
            case "photo":
            case "video":
            case "user_upload":
            case "event":
                // Example: category photo with type comment and a first moment whose isDiary is
                // true gives TYPE_DIARY; the same with no moments gives TYPE_EVENT; a type other
                // than like, comment or caption keeps -1.
                int tv_type = -1;
                final int tv_type_like = 0, tv_type_comment = 1, tv_type_caption = 2;
                switch (model.type){
                    case "like":
                        tv_type = tv_type_like;
                        break;
                    case "comment":
                        tv_type = tv_type_comment;
                        break;
                    case "caption":
                        tv_type = tv_type_caption;
                        break;
                }
                switch (tv_type){
                    case tv_type_like:
                    case tv_type_comment:
                    case tv_type_caption:{
                        if(model.getMoments()==null || model.getMoments().isEmpty()){
                            //cannot judge;
                            viewType = TYPE_EVENT;
                        }else{
                            viewType = ((NMoment)model.getMoments().get(0)).isDiary() ? TYPE_DIARY : TYPE_EVENT;
                        }
                        break;
                    }
                }
                break;
            case "tag":
                switch (model.type){
                    case "height":
                    case "weight":
                    case "new_tag_records":
                    case "new_tag_record":
                        viewType = TYPE_TAG;
                        break;
                }
                break;
            case "update":
                if("moment".equals(model.type)){
                    viewType = TYPE_UPLOAD;
                }else if("rich_text".equals(model.type)){
                    viewType = TYPE_DIARY2;
                }
                break;
            case "system":
                // sys_type starts at 0, which matches no local code, so unknown system types fall
                // to TYPE_SYSTEM rather than -1.
                int sys_type = 0;
                final int sys_type_milestone = 1, sys_type_operation = 2, sys_type_foot = 3, sys_type_applying = 4, sys_baby_weekly = 5;
                switch (model.type){
                    // last_moment maps to the operation code, which becomes TYPE_THIS_DAY.
                    case "last_moment":
                        sys_type = sys_type_operation;
                        break;
                    case "milestone":
                        sys_type = sys_type_milestone;
                        break;
                    // operation maps to sys_type_applying, which has no case below, so it also
                    // ends as TYPE_SYSTEM.
                    case "operation":
                        sys_type = sys_type_applying;
                        break;
                    case "baby_foot":
                        sys_type = sys_type_foot;
                        break;
                    case "baby_weekly":
                        sys_type = sys_baby_weekly;
                        break;
                }
                switch (sys_type){
                    case sys_type_operation:
                        viewType = TYPE_THIS_DAY;
                        break;
                    case sys_type_milestone:
                        viewType = TYPE_MILESTONE;
                        break;
                    case sys_type_foot:
                        viewType = TYPE_RECENT_VISITOR;
                        break;
                    case sys_baby_weekly:
                        viewType = TYPE_BABY_WEEKLY;
                        break;
                    default:
                        viewType = TYPE_SYSTEM;
                        break;
                }
                break;
            case "vip":
                viewType = TYPE_VIP;
                break;
            // Any category not listed keeps viewType at -1.
            default:
                break;
        }
        // Reached for every category, matched or not, so holders can always read the source data.
        this.model = model;
    }
}

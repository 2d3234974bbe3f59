/*
 * Plain data holder for the letter pages' configurable content. Nested types cover banners, a
 * named link button, save-page texts, receiver tips and insurance rule numbers.
 */
package com.seltanex.soltefen.views.letter.beans;

public class TimeCapsuleAccidents {
    public Banner blank_page;
    public ReceiverPage receiver_page;
    public Banner list_page;
    public InsuranceRule insurance_rule;
    public SavePage save_page;

    /**
     * A display name paired with a link, used here as SavePage.more_button.
     */
    public static class Button {
        public String name;
        public String open_url;
    }

    public static class SavePage {
        public String invite_title;
        public String invite_content;
        public String save_success;
        public Button more_button;
    }

    public static class ReceiverPage {
        public String tips;
    }

    public static class InsuranceRule {
        public String description;
        public String detail_content;
        public String invite_tips;
        public int  pet_amount;
        public int  total_amount;
        public int  person_amount;
        public int time_range;
    }

    /**
     * Shared by blank_page and list_page. The list bean reads the two description fields only from
     * list_page.
     */
    public static class Banner {
        //: 封面图片地址
        public String picture;

        //: 跳转地址
        public String open_url;

        //: 封面图片宽度
        public int width;
        //: 封面图片高度
        public int height;
        public String accident_description;
        public String normal_descriptiion;

    }
}

package com.seltanex.soltefen.models;

/**
 * Answer about a baby whose data is being removed: with_user.linked_baby.baby_data_remove holds
 * the state (status, e.g. "delete_mark"), the message to show and where the data can still be
 * downloaded.
 */
public class BabyDataRemoveModel {

    private WithUser with_user;

    public WithUser getWith_user() {
        return with_user;
    }

    public static class WithUser {
        private LinkedBaby linked_baby;

        public LinkedBaby getLinked_baby() {
            return linked_baby;
        }

        public static class LinkedBaby {
            private BabyDataRemove baby_data_remove;

            public BabyDataRemove getBaby_data_remove() {
                return baby_data_remove;
            }

            public static class BabyDataRemove {
                private String status;
                private String message;
                private String download_url;

                public String getStatus() {
                    return status;
                }

                public String getMessage() {
                    return message;
                }

                public String getDownload_url() {
                    return download_url;
                }
            }
        }
    }
}

/*
 * Models a reply that carries a status flag, a message and a list of groups (Other). Each group
 * holds its own details and a list of member relations, and each relation holds one FriendPhoto.
 * All three nested levels are non-static inner classes, so building a FriendPhoto by hand needs
 * the whole chain of enclosing instances. Every member is a plain field with a getter and setter;
 * nothing is computed, sorted or checked, and references are stored as passed.
 */
package com.jallelio.xft.model;

import java.util.List;

public class MyFriendsGroupModel {

    private boolean status;
    private String message;
    /**
     * Null until set; getOther returns the same list object given to setOther.
     */
    private List<Other> other;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Other> getOther() {
        return other;
    }

    public void setOther(List<Other> other) {
        this.other = other;
    }

    /**
     * Inner class: create it with model.new Other(), which ties it to that model instance.
     */
    public class Other{

        private int Id;
        private String Name;
        /**
         * Sort is only stored; no code here orders groups or relations by it.
         */
        private int Sort;
        private String UserGUID;
        /**
         * Number is set independently of MemRelationsList, so nothing keeps it equal to that
         * list's size; a Number of 3 with an empty list is accepted.
         */
        private int Number;
        /**
         * The field name matches the MemRelationsList type name; Java resolves the type in the
         * generic argument and the field in the getter, so both coexist.
         */
        private List<MemRelationsList> MemRelationsList;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public List<MemRelationsList> getMemRelationsList() {
            return MemRelationsList;
        }

        public void setMemRelationsList(List<MemRelationsList> MemRelationsList) {
            this.MemRelationsList = MemRelationsList;
        }

        /**
         * Creating one needs an Other instance, as in group.new MemRelationsList(), and that Other
         * itself needs a model instance.
         */
        public class MemRelationsList{

            private int Id;
            private String UserGUID;
            private String FriendGUID;
            private String FriendName;
            /**
             * Null until set; the relation holds the FriendPhoto object passed in.
             */
            private FriendPhoto FriendPhoto;
            private String FriendPhone;
            private String MarkName;
            /**
             * Status here is an int, unlike the boolean status on the outer model; the two are
             * separate and neither is derived from the other.
             */
            private int Status;
            private String CreateTime;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getUserGUID() {
                return UserGUID;
            }

            public void setUserGUID(String UserGUID) {
                this.UserGUID = UserGUID;
            }

            public String getFriendGUID() {
                return FriendGUID;
            }

            public void setFriendGUID(String FriendGUID) {
                this.FriendGUID = FriendGUID;
            }

            public String getFriendName() {
                return FriendName;
            }

            public void setFriendName(String FriendName) {
                this.FriendName = FriendName;
            }

            public FriendPhoto getFriendPhoto() {
                return FriendPhoto;
            }

            public void setFriendPhoto(FriendPhoto FriendPhoto) {
                this.FriendPhoto = FriendPhoto;
            }

            public String getFriendPhone() {
                return FriendPhone;
            }

            public void setFriendPhone(String FriendPhone) {
                this.FriendPhone = FriendPhone;
            }

            public String getMarkName() {
                return MarkName;
            }

            public void setMarkName(String MarkName) {
                this.MarkName = MarkName;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            /**
             * Three levels deep, so a hand-built instance reads like relation.new FriendPhoto(),
             * with relation itself made from a group and a model.
             */
            public class FriendPhoto{

                private int ImageId;
                private String Image;
                /**
                 * HasImage is stored on its own; setting Image or the sized variants does not
                 * change it, and it reads false until set.
                 */
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                /**
                 * Kept as text exactly as given; nothing here computes it or checks it against
                 * Image.
                 */
                private String ImageHashCode;

                public int getImageId() {
                    return ImageId;
                }

                public void setImageId(int ImageId) {
                    this.ImageId = ImageId;
                }

                public String getImage() {
                    return Image;
                }

                public void setImage(String Image) {
                    this.Image = Image;
                }

                public boolean isHasImage() {
                    return HasImage;
                }

                public void setHasImage(boolean HasImage) {
                    this.HasImage = HasImage;
                }

                public String getImage_100_100() {
                    return Image_100_100;
                }

                public void setImage_100_100(String Image_100_100) {
                    this.Image_100_100 = Image_100_100;
                }

                public String getImage_250_250() {
                    return Image_250_250;
                }

                public void setImage_250_250(String Image_250_250) {
                    this.Image_250_250 = Image_250_250;
                }

                public String getImage_700_700() {
                    return Image_700_700;
                }

                public void setImage_700_700(String Image_700_700) {
                    this.Image_700_700 = Image_700_700;
                }

                public String getImageHashCode() {
                    return ImageHashCode;
                }

                public void setImageHashCode(String ImageHashCode) {
                    this.ImageHashCode = ImageHashCode;
                }
            }

        }

    }


}

/*
 * Holds a home advert reply as plain mutable objects: a success flag, a message, and one Other
 * object that groups fourteen lists of advert records, each list typed by its own nested class.
 * Every method is a plain setter or getter that computes, checks and converts nothing, so a value
 * read back is exactly the last one stored, or the Java default (false, 0 or null) if it was never
 * set. Other and all record classes are non-static inner classes, so an Other needs an enclosing
 * HomeAdvertModel and each record needs an enclosing Other when created with new. The record
 * classes repeat the same fields and accessors, so a change to one shape has to be copied by hand
 * to the rest.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 首页广告
 *
 */
public class HomeAdvertModel  {

    /**
     * Starts as false, so a freshly built model reads as not successful until setStatus(true) is
     * called; nothing links this flag to whether other or message hold data.
     */
    private boolean status;
    /**
     * Stays null until setMessage runs; no default text is filled in, so callers that print or
     * compare it must handle null themselves.
     */
    private String message;
    /**
     * Holds the single container for all advert lists; it is null on a new model, so chained calls
     * such as getOther().getPart() throw NullPointerException until setOther has stored an object.
     */
    private Other other;

    /**
     * Overwrites the flag with no other side effect; calling it twice keeps only the second value.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Stores the reference as given, including null or an empty string, without trimming or
     * validation.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces the whole container in one step, so every list held by the previous Other stops
     * being reachable through this model; Java does not require the argument to be an Other
     * created from this same model, even though Other is an inner class.
     */
    public void setOther(Other other) {
        this.other = other;
    }

    /**
     * Uses the is prefix that JavaBeans applies to boolean properties, which gives the property
     * the name status; the record classes below use get for their boolean instead.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the stored reference directly, which is null whenever setMessage was never called or
     * was given null.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Hands back the same Other instance that was stored, not a copy, so changes made through the
     * returned object show up in this model too.
     */
    public Other getOther() {
        return other;
    }

    /**
     * Non-static inner class: Java ties each instance to an enclosing HomeAdvertModel, so outside
     * code must write model.new Other() to create one, and each nested record class in turn needs
     * an Other instance.
     */
    public class Other {


        /**
         * The field has the same name as the nested class MemShose; Java keeps field names and
         * type names in separate namespaces, so List<MemShose> here still means the class, while
         * the bare name MemShose in an expression means this field.
         */
        private List<MemShose> MemShose;

        /**
         * Returns the live list reference, so adding to or removing from the result changes what
         * this Other holds; the result is null until the setter has run.
         */
        public List<MemShose> getMemShose() {
            return MemShose;
        }

        /**
         * Assignment stores the caller's list object itself, so later edits the caller makes to
         * that list stay visible here; passing null clears the field.
         */
        public void setMemShose(List<MemShose> MemShose) {
            this.MemShose = MemShose;
        }

        /**
         * Like every list in Other, this one starts as null rather than empty, so a loop over
         * getWomemShose() must check for null first.
         */
        private List<WomemShose> WomemShose;

        /**
         * Returns the field with no fallback, so null comes back when setWomemShose was never
         * called.
         */
        public List<WomemShose> getWomemShose() {
            return WomemShose;
        }

        /**
         * Replaces the previous list reference completely; no items are merged or copied.
         */
        public void setWomemShose(List<WomemShose> WomemShose) {
            this.WomemShose = WomemShose;
        }

        /**
         * Element type is the nested ChildrenShose class, which has the same fields as every other
         * record type in Other but is a distinct type, so its items cannot be put into the other
         * lists.
         */
        private List<ChildrenShose> ChildrenShose;

        public List<ChildrenShose> getChildrenShose() {
            return ChildrenShose;
        }

        /**
         * A null argument is stored as given, returning the field to its initial state.
         */
        public void setChildrenShose(List<ChildrenShose> ChildrenShose) {
            this.ChildrenShose = ChildrenShose;
        }

        /**
         * Holds MemWear records; the list is kept in the same shape as the shoe lists above, and
         * nothing checks that its items differ from theirs.
         */
        private List<MemWear> MemWear;

        public List<MemWear> getMemWear() {
            return MemWear;
        }

        /**
         * The list passed in is kept by reference; the caller and this Other share one list after
         * the call.
         */
        public void setMemWear(List<MemWear> MemWear) {
            this.MemWear = MemWear;
        }

        /**
         * Another record list that starts as null and is filled only through its setter.
         */
        private List<WomemWear> WomemWear;

        public List<WomemWear> getWomemWear() {
            return WomemWear;
        }

        /**
         * Overwrites any earlier list; items in the old list are not carried over.
         */
        public void setWomemWear(List<WomemWear> WomemWear) {
            this.WomemWear = WomemWear;
        }

        /**
         * Element type ChildrenWear is an inner class of Other, so each element needs an enclosing
         * Other; nothing checks that it is this same Other.
         */
        private List<ChildrenWear> ChildrenWear;

        public List<ChildrenWear> getChildrenWear() {
            return ChildrenWear;
        }

        /**
         * The stored reference is whatever the caller supplied, so duplicates or null elements
         * inside the list are kept unchanged.
         */
        public void setChildrenWear(List<ChildrenWear> ChildrenWear) {
            this.ChildrenWear = ChildrenWear;
        }

        /**
         * The field named Part shares its name with the nested class Part; in the type argument
         * Java resolves Part to the class, and only expression use refers to this field.
         */
        private List<Part> Part;

        /**
         * Returns the stored list or null; it never builds an empty list on demand.
         */
        public List<Part> getPart() {
            return Part;
        }

        /**
         * Storing null here makes getPart return null again, the same as a model that was never
         * filled.
         */
        public void setPart(List<Part> Part) {
            this.Part = Part;
        }

        /**
         * List of Sole records, kept by reference like every other list in this container.
         */
        private List<Sole> Sole;

        public List<Sole> getSole() {
            return Sole;
        }

        /**
         * No copy or check is made, so a list later cleared by its owner will also look empty
         * here.
         */
        public void setSole(List<Sole> Sole) {
            this.Sole = Sole;
        }

        /**
         * List of Leather records; its element class has the same fields as the other record
         * types.
         */
        private List<Leather> Leather;

        public List<Leather> getLeather() {
            return Leather;
        }

        /**
         * Last assignment wins; two calls in a row leave only the second list stored.
         */
        public void setLeather(List<Leather> Leather) {
            this.Leather = Leather;
        }

        /**
         * List of Derma records that starts as null.
         */
        private List<Derma> Derma;

        public List<Derma> getDerma() {
            return Derma;
        }

        /**
         * Accepts any List implementation, including immutable ones, since the setter only stores
         * the reference.
         */
        public void setDerma(List<Derma> Derma) {
            this.Derma = Derma;
        }

        /**
         * List of Cloth records, stored and returned unchanged.
         */
        private List<Cloth> Cloth;

        public List<Cloth> getCloth() {
            return Cloth;
        }

        /**
         * Stores the caller's list reference directly.
         */
        public void setCloth(List<Cloth> Cloth) {
            this.Cloth = Cloth;
        }

        /**
         * List of Accessories records; like its siblings it is null until assigned.
         */
        private List<Accessories> Accessories;

        public List<Accessories> getAccessories() {
            return Accessories;
        }

        /**
         * Replaces the current list reference with the argument, null included.
         */
        public void setAccessories(List<Accessories> Accessories) {
            this.Accessories = Accessories;
        }

        /**
         * Inside Other, the nested class named Package hides java.lang.Package, so Package in this
         * type argument means the advert record class; code here that needs the platform class
         * must write java.lang.Package in full.
         */
        private List<Package> Package;

        /**
         * Returns the live list of the nested Package records, or null if none was stored.
         */
        public List<Package> getPackage() {
            return Package;
        }

        /**
         * Stores the list reference as given without copying its elements.
         */
        public void setPackage(List<Package> Package) {
            this.Package = Package;
        }

        /**
         * List of RawMaterial records, the last of the fourteen lists held by Other.
         */
        private List<RawMaterial> RawMaterial;

        public List<RawMaterial> getRawMaterial() {
            return RawMaterial;
        }

        /**
         * Like every setter in this class, it neither copies nor validates, so the object and its
         * caller share the list afterwards.
         */
        public void setRawMaterial(List<RawMaterial> RawMaterial) {
            this.RawMaterial = RawMaterial;
        }

        /**
         * One advert record for the Part list; as an inner class of Other it can only be created
         * as other.new Part(), and it does not override equals or hashCode, so two records with
         * equal field values still compare as different objects.
         */
        public class Part {
            /**
             * An int defaults to 0, so a record whose id was never set is indistinguishable from
             * one whose id really is 0.
             */
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            /**
             * Free text kept as given; it stays null if never set.
             */
            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            /**
             * Kept as a plain String with no parsing or format check, so any text, null included,
             * is accepted.
             */
            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            /**
             * A bare int code whose values are not interpreted anywhere in this class; an unset
             * value reads as 0.
             */
            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            /**
             * Another bare int code stored unchanged, separate from AdvertType; no code here links
             * the two.
             */
            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            /**
             * A String, not a number, so leading zeros or letters survive as they were set.
             */
            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            /**
             * Numeric image key kept separately from Image; nothing keeps the two in step, so
             * either can be set without the other.
             */
            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            /**
             * Stored independently of HasImage: setting a non-null Image does not flip HasImage to
             * true, and clearing it does not flip it back.
             */
            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Defaults to false; the flag is only what was last set and is never derived from
             * Image or the sized image fields.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            /**
             * The getter uses a get prefix for a boolean instead of the is form used by
             * HomeAdvertModel.isStatus.
             */
            public boolean getHasImage() {
                return HasImage;
            }

            /**
             * One of three extra image strings; each is held in its own field, and none is filled
             * from Image or from another.
             */
            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            /**
             * A String field that has nothing to do with Object.hashCode; this class does not
             * override hashCode, so changing this value does not change how the record behaves in
             * hash-based collections.
             */
            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the ChildrenWear list, with the same fields as Part but a separate
         * class, so a Part cannot be added to this list or cast to this type.
         */
        public class ChildrenWear {
            /**
             * Defaults to 0 when never set, the same as every int field in these records.
             */
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            /**
             * Int codes in these records are stored and returned without range checks, so negative
             * or very large values pass through unchanged.
             */
            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            /**
             * Independent of ImageId and HasImage; each of the three has to be set separately to
             * keep them consistent.
             */
            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Starts as false and changes only through setHasImage.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            /**
             * Plain text field; it does not affect equality or hashing, since the record keeps
             * Object's identity-based equals and hashCode.
             */
            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type held in the WomemWear list; it needs an enclosing Other instance, so it is
         * created as other.new WomemWear().
         */
        public class WomemWear {
            /**
             * Zero both for an unset id and for an explicit 0; callers cannot tell which happened.
             */
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            /**
             * No URL parsing takes place, so a malformed or relative value is stored exactly as
             * given.
             */
            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Not computed from the image fields; a record can hold an Image string while this
             * flag is still false.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the MemWear list, field for field the same as its siblings, so changes
         * to one shape have to be copied to all fourteen classes by hand.
         */
        public class MemWear {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            /**
             * Null until set; empty and null strings are kept as distinct values.
             */
            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            /**
             * Stored as given and never checked against AdvertType.
             */
            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Defaults to false; both the setter and the getter use the HasImage name, and the
             * getter has a get prefix.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the ChildrenShose list; as with every record class here, it keeps
         * identity equality, so two reads of the same data give separate, unequal objects.
         */
        public class ChildrenShose {
            /**
             * Id defaults to 0 and is not required to be unique within a list; duplicates are
             * kept.
             */
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            /**
             * Kept as a String, so comparisons must use equals rather than ==.
             */
            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            /**
             * One of the three extra image strings; each may be null on its own even when Image is
             * set.
             */
            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the WomemShose list, holding the same fields as the other record
         * classes.
         */
        public class WomemShose {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            /**
             * An unset code reads as 0, which cannot be told apart from an explicit 0.
             */
            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Default false; nothing checks it against Image, so the two can disagree.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the MemShose list; the class name matches the list field in Other, which
         * Java allows because fields and types use separate namespaces.
         */
        public class MemShose {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            /**
             * Stored verbatim; null stays null and is not replaced by an empty string.
             */
            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            /**
             * Numeric image key, 0 when unset, with no link to the Image string.
             */
            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * This nested class is named Package, so within Other it hides java.lang.Package; any code
         * placed here that needs the platform class must write its fully qualified name.
         */
        public class Package {
            /**
             * Like the other record ids, defaults to 0 and carries no uniqueness rule.
             */
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            /**
             * Int code stored as given, with no range or enum check.
             */
            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Flag defaults to false and is set only through its own setter.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the Leather list; it has the same fields and accessors as the other
         * thirteen record classes.
         */
        public class Leather {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            /**
             * String code kept exactly as set, including any surrounding whitespace.
             */
            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Not derived from the image strings; a maintainer who wants them consistent must set
             * both.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the Sole list; an instance needs an enclosing Other, as with all record
         * classes here.
         */
        public class Sole {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            /**
             * Int code defaulting to 0, passed through unchanged by both accessors.
             */
            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * False until set; it may disagree with whether Image holds a value.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the Derma list; it keeps identity-based equals and hashCode, so a set of
         * these records will hold value-equal duplicates.
         */
        public class Derma {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            /**
             * Accepts any String, null included, with no format check.
             */
            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            /**
             * Held separately from ImageId and from the three extra image strings; setting one
             * leaves the others untouched.
             */
            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the Cloth list, identical in shape to the other record classes.
         */
        public class Cloth {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            /**
             * A second int code that is stored independently of AdvertType, with the same default
             * of 0.
             */
            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            /**
             * Text value with no role in hashing or equality.
             */
            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the Accessories list; it is created through an Other instance, as
         * other.new Accessories().
         */
        public class Accessories {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            /**
             * Read back as 0 when never set, like every int field in these records.
             */
            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            /**
             * Flag that starts false and is never computed from the other fields.
             */
            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

        /**
         * Record type for the RawMaterial list, the last of the fourteen record classes inside
         * Other.
         */
        public class RawMaterial {
            private int Id;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            private String Word;

            public void setWord(String Word) {
                this.Word = Word;
            }

            public String getWord() {
                return Word;
            }

            private String Url;

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getUrl() {
                return Url;
            }

            private int AdvertType;

            public void setAdvertType(int AdvertType) {
                this.AdvertType = AdvertType;
            }

            public int getAdvertType() {
                return AdvertType;
            }

            private int LinkType;

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }

            public int getLinkType() {
                return LinkType;
            }

            private String PositionCode;

            public void setPositionCode(String PositionCode) {
                this.PositionCode = PositionCode;
            }

            public String getPositionCode() {
                return PositionCode;
            }

            /**
             * Int key that defaults to 0 and is not tied to the Image string.
             */
            private int ImageId;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            private String Image;

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            private boolean HasImage;

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            private String Image_100_100;

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            private String Image_250_250;

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            /**
             * One of three extra image strings, each set and read on its own with null allowed.
             */
            private String Image_700_700;

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            /**
             * Plain String with no link to Object.hashCode; this class keeps the inherited
             * identity hash.
             */
            private String ImageHashCode;

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }

    }
}

/*
 * Holds a response made of a status flag, a message and a list of Other entries, and carries it
 * across Android Parcels. writeToParcel writes the flag as one byte, then the message, then the
 * list, and the Parcel constructor reads them back in that same order, so both methods must change
 * together. Other follows the same pattern for its twelve fields, and the outer list is rebuilt
 * element by element through Other.CREATOR. Getters and setters give plain access to the fields
 * without checks.
 */
package com.jallelio.xft.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdverModel implements Parcelable {

    private boolean status;
    private String message;
    private List<Other> other;

    /**
     * The only constructor, so instances come from a Parcel. It reads fields in exactly the order
     * writeToParcel writes them; adding a field means adding it at the same position in both
     * methods, or every later value is read from the wrong bytes.
     */
    protected AdverModel(Parcel in) {
        // The flag arrives as one byte; any nonzero value becomes true, matching the 1 or 0 that
        // writeToParcel stores.
        status = in.readByte() != 0;
        message = in.readString();
        // Each element is rebuilt by Other.CREATOR; a list written as null comes back as null
        // rather than as an empty list.
        other = in.createTypedArrayList(Other.CREATOR);
    }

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
     * Lets the platform rebuild an AdverModel from a Parcel; Android finds this public static
     * field by the name CREATOR, so its name and modifiers must stay as they are.
     */
    public static final Creator<AdverModel> CREATOR = new Creator<AdverModel>() {
        @Override
        public AdverModel createFromParcel(Parcel in) {
            return new AdverModel(in);
        }

        @Override
        public AdverModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the platform to
            // fill.
            return new AdverModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as 1 and false as 0 in a single byte, which the constructor turns back
        // into a boolean.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        // Written last because the constructor reads the list last; each element is written by
        // Other.writeToParcel.
        dest.writeTypedList(other);
    }

    /**
     * Static nested, so its CREATOR can be a static field and an Other needs no enclosing
     * AdverModel.
     */
    public static class Other implements Parcelable {

        private int Id;
        private String Word;
        private String Url;
        private int AdvertType;
        private int ImageId;
        private String Image;
        private boolean HasImage;
        private String Image_100_100;
        private String Image_250_250;
        private String Image_700_700;
        private String ImageHashCode;
        private int LinkType;//链接类型
        /**
         * Reads in writeToParcel order, which differs from declaration order: LinkType comes right
         * after ImageId and before Image. Keep the two methods matched with each other, not with
         * the field list.
         */
        protected Other(Parcel in) {
            Id = in.readInt();
            Word = in.readString();
            Url = in.readString();
            AdvertType = in.readInt();
            ImageId = in.readInt();
            LinkType = in.readInt();
            Image = in.readString();
            HasImage = in.readByte() != 0;
            Image_100_100 = in.readString();
            Image_250_250 = in.readString();
            Image_700_700 = in.readString();
            ImageHashCode = in.readString();
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int linkType) {
            LinkType = linkType;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getWord() {
            return Word;
        }

        public void setWord(String Word) {
            this.Word = Word;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getAdvertType() {
            return AdvertType;
        }

        public void setAdvertType(int AdvertType) {
            this.AdvertType = AdvertType;
        }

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

        public static final Creator<Other> CREATOR = new Creator<Other>() {
            @Override
            public Other createFromParcel(Parcel in) {
                return new Other(in);
            }

            @Override
            public Other[] newArray(int size) {
                return new Other[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(Word);
            dest.writeString(Url);
            dest.writeInt(AdvertType);
            dest.writeInt(ImageId);
            // Written here, between ImageId and Image, because the constructor reads LinkType at
            // this same point.
            dest.writeInt(LinkType);
            dest.writeString(Image);
            dest.writeByte((byte) (HasImage ? 1 : 0));
            dest.writeString(Image_100_100);
            dest.writeString(Image_250_250);
            dest.writeString(Image_700_700);
            dest.writeString(ImageHashCode);
        }
    }
}

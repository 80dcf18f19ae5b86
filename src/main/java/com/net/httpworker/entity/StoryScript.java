/*
 * Holds one story step with its question and answer options, and lets the step and its options
 * travel between Android components as Parcelables. The parcel constructors read fields back in
 * the exact order the matching writeToParcel methods write them, so a field added to one side must
 * be added to the other at the same position.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryScript implements Parcelable {
    public String id = "";
    public boolean finished = false;
    public List<Options> stay_options;
    public String message_id = "";
    public String stay_question = "";
    public int stay_id;


    public static class Options implements Parcelable {
        /**
         * Gson fills this field from the JSON key "id" and the next field from "text", so the Java
         * names can differ from the wire names.
         */
        @SerializedName("id")
        public int answer_story_id;
        @SerializedName("text")
        public String answer;


        public Options(Parcel in) {
            // The read order, int then string, mirrors writeToParcel below; swapping them would
            // misread the parcel.
            answer_story_id = in.readInt();
            answer = in.readString();
        }

        public static final Creator<Options> CREATOR = new Creator<Options>() {
            @Override
            public Options createFromParcel(Parcel in) {
                return new Options(in);
            }

            @Override
            public Options[] newArray(int size) {
                return new Options[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(answer_story_id);
            dest.writeString(answer);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StoryScript() {
    }

    public StoryScript(Parcel in) {
        id = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        finished = in.readByte() != 0;
        // createTypedArrayList rebuilds each element through Options.CREATOR.
        stay_options = in.createTypedArrayList(Options.CREATOR);
    }

    public static final Creator<StoryScript> CREATOR = new Creator<StoryScript>() {
        @Override
        public StoryScript createFromParcel(Parcel in) {
            return new StoryScript(in);
        }

        @Override
        public StoryScript[] newArray(int size) {
            return new StoryScript[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeTypedList(stay_options);
    }


}

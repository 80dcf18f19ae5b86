/*
 * Models one user profile record with profile, status, pricing and media fields, and makes it
 * Parcelable. The Parcel constructor and writeToParcel handle 32 values in one fixed sequence, and
 * the two must stay in step. Equality and hashing use only id, so instances with the same id match
 * in collections whatever their other fields hold. The list fields, location and version are not
 * parcelled and come back null after a Parcel round trip.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class AnchorBean implements Parcelable {
    /** 本用户与之聊天的女神id */
    private int id;
    /** 昵称 */
    private String nickname = "";
//    头像
    private String avatar;
    /**  0-阿姨  1-大妈  2-美女 */
    private int gender;
//    用户id 女神id
    private int user_id;
    /** 生日,日期格式 */
    private String birthday;
    /** 简介 */
    private String introduction;
    /**
     * location is not part of the Parcel, so an instance rebuilt by CREATOR has it null.
     */
    private LocationBean location;
    /** 1为线上数据,2为测试数据 ,3为后台数据*/
    private int recovery;
    /** 1正式2试用3联合 */
    private int type;
    /** 是否为 mj女神 ，1为是 */
    private int login_type;
    /** vip状态  0 普通用户  1 vip用户 */
    private int vip_state;
    /**  vip过期时间 */
    private String vip_expire_at;
    /** 0 离线  1在线  2忙线  3离开 */
    private int online;
    /** 鲜花价格 */
    private int price;
    /** 角色  0 普通用户  1 女神 */
    private int role;
    /** 用户当前等级 */
    private int levels;

    public int getId() {
        return id;
    }

    /**
     * id is the only input to equals and hashCode, so changing it on a bean already held in a
     * HashSet, or used as a HashMap key, leaves that bean in the wrong bucket.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Accepts null, which replaces the non-null initial nickname.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public int getRecovery() {
        return recovery;
    }

    public void setRecovery(int recovery) {
        this.recovery = recovery;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getOffical_desc() {
        return offical_desc;
    }

    public void setOffical_desc(String offical_desc) {
        this.offical_desc = offical_desc;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * isFree returns the boolean free field, which is separate from the int is_free read by
     * getIs_free. The two values are parcelled independently.
     */
    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public String getFree_video() {
        return free_video;
    }

    public void setFree_video(String free_video) {
        this.free_video = free_video;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    public String getCover_video() {
        return cover_video;
    }

    public void setCover_video(String cover_video) {
        this.cover_video = cover_video;
    }

    /** 女神的线下服务 */
    private String offical_desc;
//    喜欢的女神媒体id
    private String media_id;
//    女神体重
    private String weight;
//    女神身高
    private String height;
//    女神封面图
    private String cover;
//    距离(m)
    private float distance;
//    是否为新女神
    private boolean free;
//    新女神免费个数
    private int is_free;
//    女神免费视频
    private String free_video;
//    国家图片
    private String country_icon;

    private String cover_video;

    /**
     * Parcelled as one byte, 1 for true and 0 for false, in the same way as free.
     */
    private boolean like_state;
    /**
     * like_num, intimate_value and max_show_intimate_value start at 0 and are parcelled, so a
     * rebuilt copy keeps their current values.
     */
    private int like_num = 0;

    public int getSub_item() {
        return sub_item;
    }

    public void setSub_item(int sub_item) {
        this.sub_item = sub_item;
    }

    private int sub_item;
    private int intimate_value = 0;
    private int max_show_intimate_value = 0;

    /**
     * Leaves all fields at their declared defaults, so nickname is non-null while the other
     * strings and all the lists are null.
     */
    public AnchorBean() {
        super();
    }
    /**
     * Reads the 32 values in the same order and with the same types that writeToParcel writes
     * them. A field added, removed or moved on one side only misaligns every read after it.
     * nickname becomes null here if a null was written, despite its non-null initial value.
     */
    public AnchorBean(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        user_id = in.readInt();
        birthday = in.readString();
        introduction = in.readString();
        offical_desc = in.readString();
        media_id = in.readString();
        weight = in.readString();
        height = in.readString();
        cover = in.readString();
        recovery = in.readInt();
        type = in.readInt();
        login_type = in.readInt();
        vip_state =in.readInt();
        vip_expire_at = in.readString();
        online = in.readInt();
        price = in.readInt();
        distance = in.readFloat();
        role = in.readInt();
        // A single byte is read back as a boolean: any non-zero byte gives true, which matches the
        // 1 or 0 written for free.
        free = in.readByte() != 0;
        is_free = in.readInt();
        free_video = in.readString();
        country_icon = in.readString();
        cover_video = in.readString();
        like_state = in.readByte() != 0;
        like_num = in.readInt();
        levels = in.readInt();
        sub_item = in.readInt();
        intimate_value = in.readInt();
        max_show_intimate_value = in.readInt();
    }

    /**
     * The sequence here is the wire format that the Parcel constructor reads. location, version
     * and the five list fields are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeInt(user_id);
        dest.writeString(birthday);
        dest.writeString(introduction);
        dest.writeString(offical_desc);
        dest.writeString(media_id);
        dest.writeString(weight);
        dest.writeString(height);
        dest.writeString(cover);
        dest.writeInt(recovery);
        dest.writeInt(type);
        dest.writeInt(login_type);
        dest.writeInt(vip_state);
        dest.writeString(vip_expire_at);
        dest.writeInt(online);
        dest.writeInt(price);
        // distance is written as a float, so the constructor must read it with readFloat at the
        // same position.
        dest.writeFloat(distance);
        dest.writeInt(role);
        dest.writeByte((byte) (free ? 1 : 0));
        dest.writeInt(is_free);
        dest.writeString(free_video);
        dest.writeString(country_icon);
        dest.writeString(cover_video);
        dest.writeByte((byte) (like_state ? 1 : 0));
        dest.writeInt(like_num);
        dest.writeInt(levels);
        dest.writeInt(sub_item);
        dest.writeInt(intimate_value);
        dest.writeInt(max_show_intimate_value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses createFromParcel to rebuild an AnchorBean from a Parcel, and newArray to build
     * typed arrays of it.
     */
    public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
        @Override
        public AnchorBean createFromParcel(Parcel in) {
            return new AnchorBean(in);
        }

        @Override
        public AnchorBean[] newArray(int size) {
            return new AnchorBean[size];
        }
    };

    public boolean isLike_state() {
        return like_state;
    }

    public void setLike_state(boolean like_state) {
        this.like_state = like_state;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this check compares getClass, an instance of a subclass never equals an
        // AnchorBean, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        AnchorBean anchorBean = (AnchorBean) o;
        // Only id is compared, so two beans with id 7 but different nicknames are equal, and a
        // list's contains or indexOf finds either one.
        return id == anchorBean.id;
    }

    @Override
    public int hashCode() {
        // Hashes only id, so beans that are equal give equal hash codes, as HashMap and HashSet
        // require.
        return Objects.hash(id);
    }

    /**
     * version is not parcelled, so a copy rebuilt from a Parcel returns null here.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** 列表版本号 */
    private String version;

    public int getIntimate_value() {
        return intimate_value;
    }

    public void setIntimate_value(int intimate_value) {
        this.intimate_value = intimate_value;
    }

    public int getMax_show_intimate_value() {
        return max_show_intimate_value;
    }

    public void setMax_show_intimate_value(int max_show_intimate_value) {
        this.max_show_intimate_value = max_show_intimate_value;
    }

    /** 开启后的兴趣制视频列表 */
    private ArrayList<AlbumVideoBean> album_videos;
    /** 阶梯式播放视频列表 */
    private ArrayList<AlbumVideoBean> call_videos;
    /** 星座视频列表 */
    private ArrayList<AlbumVideoBean> constellation_videos;
    /** 坐标矩阵图片列表 */
    private ArrayList<AlbumBean> album_photo;
    /** 女神标签列表 */
    private ArrayList<HomeLabel> labels;

    /**
     * getAlbumVideo/setAlbumVideo and getAlbum_videos/setAlbum_videos read and write the same
     * album_videos field, so a value set through one pair is seen through the other.
     */
    public ArrayList<AlbumVideoBean> getAlbumVideo() {
        return album_videos;
    }

    public void setAlbumVideo(ArrayList<AlbumVideoBean> album_videos) {
        this.album_videos = album_videos;
    }

    /**
     * call_videos, constellation_videos, album_photo and labels are not parcelled either. The
     * setters store the caller's list itself, so later changes to that list show through the
     * getter.
     */
    public ArrayList<AlbumVideoBean> getCall_videos() {
        return call_videos;
    }

    public void setCall_videos(ArrayList<AlbumVideoBean> call_videos) {
        this.call_videos = call_videos;
    }

    public ArrayList<AlbumVideoBean> getConstellation_videos() {
        return constellation_videos;
    }

    public void setConstellation_videos(ArrayList<AlbumVideoBean> constellation_videos) {
        this.constellation_videos = constellation_videos;
    }

    public ArrayList<AlbumBean> getAlbum_photo() {
        return album_photo;
    }

    public void setAlbum_photo(ArrayList<AlbumBean> album_photo) {
        this.album_photo = album_photo;
    }
    public ArrayList<AlbumVideoBean> getAlbum_videos() {
        return album_videos;
    }

    public void setAlbum_videos(ArrayList<AlbumVideoBean> album_videos) {
        this.album_videos = album_videos;
    }

    public ArrayList<HomeLabel> getLabels() {
        return labels;
    }

    /**
     * labels here holds HomeLabel items, which is a different element type from the LabelParent
     * list in AnchorData.
     */
    public void setLabels(ArrayList<HomeLabel> labels) {
        this.labels = labels;
    }
}

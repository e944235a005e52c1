/*
 * Holds one article's detail fields, all as strings, including counts such as comments, hits, up
 * and down. The vote listeners read user_is_up and user_is_down, and VoteCallback sets them to "1"
 * after a successful vote, so the bean also carries the current vote state. It is Serializable
 * with no declared serialVersionUID, so its stream ID is computed from the class structure. Adding
 * or removing fields therefore makes earlier serialized instances incompatible.
 */
package com.valsatec.detail.bean;

import java.io.Serializable;

/**
 * 详情的bean
 */
public class DetailInfoBean implements Serializable{

	/**
	 *          文章id
	 */
	private String id;
	/**
	 *          大标题
	 */
	private String title;
	/**
	 *          小标题
	 */
	private String short_title;
	/**
	 * Kept alongside title and short_title and printed by toString.
	 */
	private String second_title;
	/**
	 *          标签id
	 */
	private String class_id;
	/**
	 *          标签名称
	 */
	private String class_name;
	/**
	 *          发布时间
	 */
	private String date;
	/**
	 *          发布时间戳
	 */
	private String tm;
	/**
	 *          发布时间描述
	 */
	private String tm_text;
	/**
	 *          文章类别
	 */
	private String kind_id;
	/**
	 *          评论数
	 */
	private String comments;
	/**
	 *          浏览数
	 */
	private String hits;
	/**
	 *          顶数
	 */
	private String up;
	/**
	 *          踩数
	 */
	private String down;
	/**
	 *          收藏数
	 */
	private String collects;
	/**
	 *          用户是否顶过,1表示已顶过
	 */
	private String user_is_up;
	/**
	 *          用户是否踩过,1表示已踩过
	 */
	private String user_is_down;
	/**
	 * The up and down vote listeners read user_is_up and user_is_down but not this flag.
	 */
	private String user_is_praise;
	/**
	 *          话题id
	 */
	private String talk_id;
	/**
	 *          话题类型
	 */
	private String talk_form;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Title and short title are what WeixinCircleShareClickListener shares.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShort_title() {
		return short_title;
	}

	public void setShort_title(String short_title) {
		this.short_title = short_title;
	}

	public String getSecond_title() {
		return second_title;
	}

	public void setSecond_title(String second_title) {
		this.second_title = second_title;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTm() {
		return tm;
	}

	public void setTm(String tm) {
		this.tm = tm;
	}

	public String getTm_text() {
		return tm_text;
	}

	public void setTm_text(String tm_text) {
		this.tm_text = tm_text;
	}

	public String getKind_id() {
		return kind_id;
	}

	public void setKind_id(String kind_id) {
		this.kind_id = kind_id;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getUp() {
		return up;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public String getDown() {
		return down;
	}

	public void setDown(String down) {
		this.down = down;
	}

	public String getCollects() {
		return collects;
	}

	public void setCollects(String collects) {
		this.collects = collects;
	}

	/**
	 * UpVoteClickListener and DownVoteClickListener compare this with "1", so null or any other
	 * value counts as not yet voted up.
	 */
	public String getUser_is_up() {
		return user_is_up;
	}

	/**
	 * VoteCallback sets this to "1" after a successful up vote, so later taps show a toast instead
	 * of sending a new request.
	 */
	public void setUser_is_up(String user_is_up) {
		this.user_is_up = user_is_up;
	}

	/**
	 * Compared with "1" by both vote listeners, so null counts as not yet voted down.
	 */
	public String getUser_is_down() {
		return user_is_down;
	}

	/**
	 * VoteCallback sets this to "1" after a successful vote of any type other than "1".
	 */
	public void setUser_is_down(String user_is_down) {
		this.user_is_down = user_is_down;
	}

	public String getUser_is_praise() {
		return user_is_praise;
	}

	public void setUser_is_praise(String user_is_praise) {
		this.user_is_praise = user_is_praise;
	}

	/**
	 * TalkClickListener passes this as the "id" extra when it opens TalkActivity.
	 */
	public String getTalk_id() {
		return talk_id;
	}

	public void setTalk_id(String talk_id) {
		this.talk_id = talk_id;
	}

	public String getTalk_form() {
		return talk_form;
	}

	public void setTalk_form(String talk_form) {
		this.talk_form = talk_form;
	}

	/**
	 * Lists every field, so a new field appears in this output only if it is added here.
	 */
	@Override
	public String toString() {
		return "DetailInfoBean{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", short_title='" + short_title + '\'' +
				", second_title='" + second_title + '\'' +
				", class_id='" + class_id + '\'' +
				", class_name='" + class_name + '\'' +
				", date='" + date + '\'' +
				", tm='" + tm + '\'' +
				", tm_text='" + tm_text + '\'' +
				", kind_id='" + kind_id + '\'' +
				", comments='" + comments + '\'' +
				", hits='" + hits + '\'' +
				", up='" + up + '\'' +
				", down='" + down + '\'' +
				", collects='" + collects + '\'' +
				", user_is_up='" + user_is_up + '\'' +
				", user_is_down='" + user_is_down + '\'' +
				", user_is_praise='" + user_is_praise + '\'' +
				", talk_id='" + talk_id + '\'' +
				", talk_form='" + talk_form + '\'' +
				'}';
	}
}

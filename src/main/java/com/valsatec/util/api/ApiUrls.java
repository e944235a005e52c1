/*
 * Fixes, once when the class is first loaded, every address the app's requests go to: a base built
 * from the port setting, the web root under it, and one string per API endpoint. Most endpoints
 * have a path constant and a URL made by prefixing that same constant, so signing code can work on
 * the path while the request goes to the full URL. A few endpoints have only a URL, with the path
 * written inline. Nothing here is computed per call, so all code reading these fields sees the
 * same strings for the life of the process.
 */
package com.valsatec.util.api;

/**
 * Every address of the app's API server. Each *_URL is built on one base URL; each *_PATH is the
 * part of it that a request's signature covers. The server is this machine, where the API
 * stand-in in stubs/apiserver listens; its port is the setting "valsatec.api.port".
 */
public class ApiUrls {
	public static final String BASE_URL = "http://localhost:" + System.getProperty("valsatec.api.port", "18089");
	/** Article pages and web columns that the server hands out start with this. */
	public static final String WEB_BASE_URL = BASE_URL + "/web/";
	public static final String WEB_TOPIC_COLUMN_URL = WEB_BASE_URL + "topic";
	/**
	 * Each URL below is built from its own PATH constant, so a request URL and the path signed for
	 * it cannot drift apart; change the PATH, not the URL.
	 */
	public static final String ADD_STATE_PATH = "/api/add_state";
	public static final String ADD_STATE_URL = BASE_URL + ADD_STATE_PATH;
	/**
	 * No PATH constant exists for this endpoint, nor for the event, html_list, like_tag_list,
	 * notice and qa ones, so code here offers no path-only form of them.
	 */
	public static final String AD_DETAIL_CONTENT_URL = BASE_URL + "/api/ad_detail_content";
	public static final String ARTICLE_HITS_PATH = "/api/article_hits";
	public static final String ARTICLE_HITS_URL = BASE_URL + ARTICLE_HITS_PATH;
	public static final String ARTICLE_INFO_V2_PATH = "/api/article_info_v2";
	public static final String ARTICLE_INFO_V2_URL = BASE_URL + ARTICLE_INFO_V2_PATH;
	public static final String ARTICLE_LIST_V3_PATH = "/api/article_list_v3";
	public static final String ARTICLE_LIST_V3_URL = BASE_URL + ARTICLE_LIST_V3_PATH;
	public static final String ARTICLE_TOP_PATH = "/api/article_top";
	public static final String ARTICLE_TOP_URL = BASE_URL + ARTICLE_TOP_PATH;
	public static final String ARTICLE_UP_DOWN_PATH = "/api/article_up_down";
	public static final String ARTICLE_UP_DOWN_URL = BASE_URL + ARTICLE_UP_DOWN_PATH;
	public static final String BIND_DEFAULT_PATH = "/api/bind_default";
	public static final String BIND_DEFAULT_URL = BASE_URL + BIND_DEFAULT_PATH;
	public static final String COLLECTION_ADD_DOC_PATH = "/api/collection_add_doc";
	public static final String COLLECTION_ADD_DOC_URL = BASE_URL + COLLECTION_ADD_DOC_PATH;
	public static final String COLLECTION_DEL_DOC_PATH = "/api/collection_del_doc";
	public static final String COLLECTION_DEL_DOC_URL = BASE_URL + COLLECTION_DEL_DOC_PATH;
	public static final String COLLECTION_LIST_PATH = "/api/collection_list";
	public static final String COLLECTION_LIST_URL = BASE_URL + COLLECTION_LIST_PATH;
	public static final String COMMENT_ADD_PATH = "/api/comment_add";
	public static final String COMMENT_ADD_URL = BASE_URL + COMMENT_ADD_PATH;
	public static final String COMMENT_INFO_PATH = "/api/comment_info";
	public static final String COMMENT_INFO_URL = BASE_URL + COMMENT_INFO_PATH;
	public static final String COMMENT_LIST_PATH = "/api/comment_list";
	public static final String COMMENT_LIST_URL = BASE_URL + COMMENT_LIST_PATH;
	public static final String COMMENT_VOTE_PATH = "/api/comment_vote";
	public static final String COMMENT_VOTE_URL = BASE_URL + COMMENT_VOTE_PATH;
	public static final String EVENT_URL = BASE_URL + "/api/event";
	public static final String FEEDBACK_ADD_PATH = "/api/feedback_add";
	public static final String FEEDBACK_ADD_URL = BASE_URL + FEEDBACK_ADD_PATH;
	public static final String FOLLOW_TOPIC_ADD_PATH = "/api/follow_topic_add";
	public static final String FOLLOW_TOPIC_ADD_URL = BASE_URL + FOLLOW_TOPIC_ADD_PATH;
	public static final String FOLLOW_TOPIC_DEL_PATH = "/api/follow_topic_del";
	public static final String FOLLOW_TOPIC_DEL_URL = BASE_URL + FOLLOW_TOPIC_DEL_PATH;
	public static final String HTML_LIST_URL = BASE_URL + "/api/html_list";
	public static final String LATEST_VERSION_PATH = "/api/latest_version";
	public static final String LATEST_VERSION_URL = BASE_URL + LATEST_VERSION_PATH;
	public static final String LIKE_TAG_LIST_URL = BASE_URL + "/api/like_tag_list";
	public static final String MESSAGE_REPLY_LIST_PATH = "/api/message_reply_list";
	public static final String MESSAGE_REPLY_LIST_URL = BASE_URL + MESSAGE_REPLY_LIST_PATH;
	public static final String NOTICE_URL = BASE_URL + "/api/notice";
	public static final String QA_URL = BASE_URL + "/api/qa";
	public static final String RELATED_READING_PATH = "/api/related_reading";
	public static final String RELATED_READING_URL = BASE_URL + RELATED_READING_PATH;
	public static final String SAVE_USER_CATE_PATH = "/api/save_user_cate";
	public static final String SAVE_USER_CATE_URL = BASE_URL + SAVE_USER_CATE_PATH;
	public static final String SCIENCE_LIST_PATH = "/api/science_list";
	public static final String SCIENCE_LIST_URL = BASE_URL + SCIENCE_LIST_PATH;
	public static final String TAG_LIST_PATH = "/api/tag_list";
	public static final String TAG_LIST_URL = BASE_URL + TAG_LIST_PATH;
	public static final String TOPIC_ARTICLE_LIST_PATH = "/api/topic_article_list";
	public static final String TOPIC_ARTICLE_LIST_URL = BASE_URL + TOPIC_ARTICLE_LIST_PATH;
	public static final String TOPIC_INFO_PATH = "/api/topic_info";
	public static final String TOPIC_INFO_URL = BASE_URL + TOPIC_INFO_PATH;
	/**
	 * topic_list and topic_list_v2 are distinct endpoints with distinct paths; neither URL is
	 * derived from the other.
	 */
	public static final String TOPIC_LIST_PATH = "/api/topic_list";
	public static final String TOPIC_LIST_URL = BASE_URL + TOPIC_LIST_PATH;
	public static final String TOPIC_LIST_V2_PATH = "/api/topic_list_v2";
	public static final String TOPIC_LIST_V2_URL = BASE_URL + TOPIC_LIST_V2_PATH;
	public static final String USER_FOLLOW_LIST_PATH = "/api/user_follow_list";
	public static final String USER_FOLLOW_LIST_URL = BASE_URL + USER_FOLLOW_LIST_PATH;
}

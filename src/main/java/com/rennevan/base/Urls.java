/*
 * Builds each server endpoint address once by joining a base address and a fixed path, storing the
 * result in a public static final String. The base comes from getUrl, which reads the SP_BASE_URL
 * preference on its first call, falls back to a built-in address, and caches the answer in url.
 * Static initializers run in source order when the class is first used, so the first constant
 * fills url and every later one reuses it. Because the base is fixed during class initialization,
 * changing the stored preference afterwards does not alter these addresses within the same
 * process.
 */
package com.rennevan.base;

import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Urls {

    /**
     * Robust hot-patch hook; getUrl passes it to PatchProxy.proxy, and when the result reports
     * isSupported the patched value replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared without an initializer, so the default null is in place before the first constant
     * runs getUrl; an initializer placed after the constants would run later and overwrite the
     * cached base.
     */
    private static String url;

    //从本地配置读取接口地址，未配置时使用默认地址
    private static String getUrl() {
        // getUrl is private and called only from the field initializers below, so it runs inside
        // class initialization, which the JVM performs once under its own lock; nothing else
        // guards url.
        PatchProxyResult patch;
        // Static method, so null is passed as the target; a supported patch result replaces the
        // whole lookup, including the caching step below.
        if ((patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20, new Class[0], String.class)).isSupported) {
            return ((String) patch.result);
        }
        // Cache check: the first call finds url empty and reads the preference, while every later
        // call returns the stored string without reading preferences again, so the first constant
        // pays for the read and the second simply reuses url.
        if (MyValidator.isEmpty(url)) {
            // The built-in address goes to getString as the default for SP_BASE_URL. Whatever
            // comes back is used verbatim as a prefix, so a stored base ending in '/' yields a
            // double slash: base 'h/' plus '/v1/x' gives 'h//v1/x'.
            url = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "https://api.reader.example");
        }
        // When a patch answers, its value is returned at once and never stored in url.
        return url;
    }

    /**
     * First field initializer, so it triggers the preference read. These fields call a method and
     * so are not compile-time constants: javac does not inline them into other classes, and the
     * first outside read of any of them initializes the whole class and runs every concatenation
     * below. MySharedPreUtil.getInstance() must therefore already work at that moment.
     */
    public static final String bookShelf_myBookShelf = getUrl() + "/v1/bookShelf/myBookShelf";//我的书架
    public static final String bookShelf_getUpdate = getUrl() + "/v1/bookShelf/getUpdate";//获取书籍最新章节
    public static final String bookShelf_syncBookShelf = getUrl() + "/v1/bookShelf/syncBookShelf";//同步书架
    public static final String bookShelf_remove = getUrl() + "/v1/bookShelf/remove";//删除书架上的书籍
    public static final String bookShelf_add = getUrl() + "/v1/bookShelf/add";//添加到书架
    public static final String book_syncReadingRecord = getUrl() + "/v1/book/syncReadingRecord";//同步书籍阅读记录

    public static final String preference_getPreference = getUrl() + "/v1/preference/getPreference";//获取用户偏好
    public static final String preference_syncPreference = getUrl() + "/v1/preference/syncPreference";//同步用户偏好


    /**
     * Each address is plain concatenation of the base and the literal, with no separator or
     * encoding added, so every literal starts with '/'.
     */
    public static final String choice_tody = getUrl() + "/v1/choice/today";//今日精选
    public static final String choice_bannerList = getUrl() + "/v1//choice/bannerList";//轮播图拉取
    public static final String choice_sameTasteUserBookList = getUrl() + "/v1/choice/sameTasteUserBookList";//和你品味相似的用户推荐
    public static final String choice_webMasterRecommend = getUrl() + "/v1/choice/webMasterRecommend";//网管推荐
    public static final String choice_excellentBookList = getUrl() + "/v1/choice/excellentBookList";//优书推荐
    public static final String choice_masterpieceList = getUrl() + "/v1/choice/masterpieceList";//大作推荐
    public static final String choice_finishedClassicList = getUrl() + "/v1/choice/finishedClassicList";//完本经典推荐
    public static final String choice_bookList = getUrl() + "/v1/choice/bookList";//书单
    /**
     * Unlike its neighbours this path has no /v1/ segment; it builds exactly the same string as
     * INDEX_LIKE further down, so both names give one address.
     */
    public static final String choice_guessYouLike = getUrl() + "/index/like";//猜你喜欢
    public static final String choice_personalRecommend = getUrl() + "/v1/choice/personalRecommend";//为你推荐
    public static final String choice_recommendFeedBack = getUrl() + "/v1/choice/recommendFeedBack";//推荐书籍反馈
    public static final String book_rand = getUrl() + "/v1/book/rand";//随机推荐书籍
    public static final String choice_finishdBookList = getUrl() + "/v1/choice/finishedBookList";//获取完结推荐列表
    public static final String choice_categoryChoiceListMenu = getUrl() + "/v1/choice/categoryChoiceListMenu";//分类精选栏目获取
    public static final String choice_hotBookList = getUrl() + "/v1/choice/hotBookList";//热门推荐
    public static final String choice_unFinishedList = getUrl() + "/v1/choice/unFinishedList";//连载推荐
    public static final String choice_finishedList = getUrl() + "/v1/choice/finishedList";//完本推荐
    public static final String choice_categoryChoiceList = getUrl() + "/v1/choice/categoryChoiceList";//分类精选列表获取

    //搜索
    public static final String search_hotWords = getUrl() + "/v1/search/hotWords";//热搜词
    /**
     * No query part is included; parameters a caller adds with '?' follow the path directly.
     */
    public static final String search_search = getUrl() + "/v1/search/search";//搜索内容
    public static final String search_searchFilterInfo = getUrl() + "/v1/search/searchFilterInfo";//搜索筛选信息
    public static final String book_authorBook = getUrl() + "/v1/book/authorBook";//获取相同作者书籍推荐
    public static final String search_searchBookList = getUrl() + "/v1/search/searchBookList";//搜索结果列表

    //分类书籍
    public static final String book_category_list = getUrl() + "/v1/book/category/list";//获取分类类型
    /**
     * Path segments are case-sensitive as written, so secondCategoryInfo must match the server's
     * casing exactly.
     */
    public static final String book_category_secondCategoryInfo = getUrl() + "/v1/book/category/secondCategoryInfo";//获取二级分类信息
    public static final String book_category_detaiList = getUrl() + "/v1/book/category/detailList";//获取分类筛选书籍列表

    //排行榜接口
    public static final String rank_list = getUrl() + "/v1/rank/list";//排行榜类型列表
    public static final String rank_detailList = getUrl() + "/v1/rank/detailList";//排行榜书籍列表

    //书籍详情
    public static final String book_detail = getUrl() + "/v1/book/detail";//书籍信息获取
    public static final String book_otherUserRead = getUrl() + "/v1/book/otherUserRead";//看过本书的人还看过书籍推荐
    public static final String book_sameTypeHot = getUrl() + "/v1/book/sameTypeHot";//同一类型热门推荐
    public static final String book_read = getUrl() + "/v1/book/read";//阅读书籍动作新增

    //阅读器
    public static final String book_directory = getUrl() + "/v1/book/directory";
    public static final String book_sourceList = getUrl() + "/v1/book/sourceList";
    public static final String book_changeSource = getUrl() + "/v1/book/changeSource";

    //签到
    public static final String sign_read = getUrl() + "/v1/sign/read";
//书单
public static final String bookList_list = getUrl() + "/v1/bookList/list";
    public static final String bookList_detail = getUrl() + "/v1/bookList/detail";
    public static final String bookList_user_list = getUrl() + "/v1/user/bookList/list";
    public static final String bookList_user_add = getUrl() + "/v1/user/bookList/add";
    public static final String bookList_user_update = getUrl() + "/v1/user/bookList/update";
    public static final String bookList_user_remove = getUrl() + "/v1/user/bookList/remove";
    public static final String bookList_user_addCollect = getUrl() + "/v1/user/bookList/addCollect";
    public static final String bookList_user_removeCollet = getUrl() + "/v1/user/bookList/removeCollect";
    public static final String bookList_user_syncCollect = getUrl() + "/v1/user/bookList/syncCollect";
    public static final String bookList_visitorBookList = getUrl() + "/v1/user/bookList/visitorBookList";

    //登录、注册
    public static final String auth_login = getUrl() + "/v1/auth/login";
    public static final String auth_register = getUrl() + "/v1/auth/register";
    public static final String sms_regAuthCode = getUrl() + "/v1/sms/regAuthCode";
    public static final String sms_register = getUrl() + "/v1/sms/register";
    public static final String auth_logout = getUrl() + "/v1/auth/logout";
    public static final String sms_checkUsername = getUrl() + "/v1/sms/checkUsername";
    public static final String sms_findPassAuthCode = getUrl() + "/v1/sms/findPassAuthCode";
    public static final String sms_findPass = getUrl() + "/v1/sms/findPass";
    public static final String auth_changePassword = getUrl() + "/v1/auth/changePassword";
    public static final String sms_bindPhoneAuthCode = getUrl() + "/v1/sms/bindPhoneAuthCode";
    public static final String sms_bindPhone = getUrl() + "/v1/sms/bindPhone";
    public static final String auth_wxLogin = getUrl() + "/v1/auth/wxLogin";
    public static final String auth_qqLogin = getUrl() + "/v1/auth/qqLogin";
    public static final String auth_qqBind = getUrl() + "/v1/auth/qqBind";
    public static final String auth_wxBind = getUrl() + "/v1/auth/wxBind";
    public static final String auth_qqGenerate = getUrl() + "/v1/auth/qqGenerate";
    public static final String auth_wxGenerate = getUrl() + "/v1/auth/wxGenerate";
    public static final String auth_wxBindAfterLogin = getUrl() + "/v1/auth/wxBindAfterLogin";
    public static final String auth_qqBindAfterLogin = getUrl() + "/v1/auth/qqBindAfterLogin";

    //用户个人中心
    public static final String user_info = getUrl() + "/v1/user/info";
    public static final String user_gender = getUrl() + "/v1/user/gender";
    public static final String user_nickname = getUrl() + "/v1/user/nickname";
    public static final String user_level = getUrl() + "/v1/user/level";
    public static final String user_uploadAvatar = getUrl() + "/v1/user/uploadAvatar";

    //签到
    public static final String sign_sign = getUrl() + "/v1/sign/sign";
    /**
     * A second sign-in block; sign_read, declared earlier under its own heading, uses the same
     * '/v1/sign/' prefix, so changes to sign paths need both places checked.
     */
    public static final String sign_signData = getUrl() + "/v1/sign/signData";
    public static final String sign_lottery = getUrl() + "/v1/sign/lottery";
    public static final String sign_getGift = getUrl() + "/v1/sign/getGift";
    public static final String sign_addSign = getUrl() + "/v1/sign/addSign";
    public static final String sign_savePushClient = getUrl() + "/v1/sign/savePushClient";
    public static final String sign_delPushClient = getUrl() + "/v1/sign/delPushClient";
    public static final String sign_pushNotice = getUrl() + "/v1/sign/pushNotice";
    public static final String sign_giftList = getUrl() + "/v1/sign/giftList";
    public static final String sign_signRule = getUrl() + "/v1/sign/signRule";

    //版本
    public static final String version_get = getUrl() + "/v1/version/get";


    public static final String about_statement = getUrl() + "/v1/about/statement";
    /**
     * about_privacy ('/v1/about/privacy') and SYS_PRIVACY ('/sys/privacy') are different strings,
     * so the constant a caller picks decides which path is requested.
     */
    public static final String about_privacy = getUrl() + "/v1/about/privacy";

    public static final String share_getShare = getUrl() + "/v1/share/getShare";
    //广告
    public static final String ad_start = getUrl() + "/v1/ad/start";
    public static final String ad_readEnd = getUrl() + "/v1/ad/readEnd";
    public static final String ad_bookDetail = getUrl() + "/v1/ad/bookDetail";

    public static final String feedBack_systemFeedBack = getUrl() + "/v1/feedBack/systemFeedBack";//系统反馈
    public static final String log_save = getUrl() + "/v1/log/save";

    public static final String update_get = getUrl() + "/v1/update/get";
    public static final String statistics_appPage = getUrl() + "/v1/statistics/appPage";//页面统计
    public static final String statistics_ad = getUrl() + "/v1/statistics/ad";
    public static final String abount_notice = getUrl() + "/v1/about/notice";


    public static final String config_version = getUrl() + "/v1/config/version";
    public static final String config_get = getUrl() + "/v1/config/get";


    /**
     * From here the paths drop the /v1/ segment and the names turn upper case; both families are
     * built from the same cached base, so they share a host and differ only in the path.
     */
    public static final String USER_REG = getUrl() + "/user/reg";
    public static final String USER_REG_MOBILE = getUrl() + "/user/reg/mobile";
    public static final String USER_LOGIN = getUrl() + "/user/login";
    public static final String USER_FORGET_CHECK = getUrl() + "/user/forget/check";
    public static final String USER_FORGET_UPDATE = getUrl() + "/user/forget/update";
    public static final String USER_REG_MOBILE_SMS = getUrl() + "/user/reg/mobile/sms";
    public static final String USER_BIND_MOBILE = getUrl() + "/user/bind/mobile";
    public static final String USER_3BIND_QQ = getUrl() + "/user/3bind/qq";
    public static final String USER_3LOGIN_QQ = getUrl() + "/user/3login/qq";
    public static final String USER_3LOGIN_WX = getUrl() + "/user/3login/wx";
    public static final String USER_3BIND_WX = getUrl() + "/user/3bind/wx";
    public static final String USER_LOGIN_INFO = getUrl() + "/user/login/info";
    public static final String USER_INFO = getUrl() + "/user/info";
    public static final String USER_LOGIN_CHECK = getUrl() + "/user/login/check";
    public static final String USER_LOTTERY = getUrl() + "/user/lottery";
    public static final String USER_SIGN = getUrl() + "/user/sign";
    public static final String USER_LEVEL = getUrl() + "/user/level";
    public static final String USER_LEVEL_LIST = getUrl() + "/user/level/list";
    /**
     * Ends with '/', so text a caller appends becomes the next path segment: GIFT + "7" gives base
     * + '/gift/7', while appending something that starts with '/' yields '//'.
     */
    public static final String GIFT = getUrl() + "/gift/";
    public static final String LOTTERY_GIFT = getUrl() + "/lottery/gift";

    public static final String PUSH = getUrl() + "/push";
    public static final String NOTICE = getUrl() + "/notice";
    /**
     * Also ends with '/', so the appending rule described for GIFT applies here too.
     */
    public static final String VER_DEVICE = getUrl() + "/ver/device/";


    public static final String USER_LOGOUT = getUrl() + "/user/logout";
    public static final String USER_SMS_FIND = getUrl() + "/user/sms/find";
    public static final String USER_SMS_BIND = getUrl() + "/user/sms/bind";
    /**
     * USER_PREFERENCE ('/user/preference') and preference_getPreference
     * ('/v1/preference/getPreference') are separate strings; switching between them changes the
     * requested path.
     */
    public static final String USER_PREFERENCE = getUrl() + "/user/preference";
    public static final String USER_PREFERENCE_SYNC = getUrl() + "/user/preference/sync";

    //绑定和创建
    public static final String USER_CREATE_QQ = getUrl() + "/user/create/qq";
    public static final String USER_CREATE_WX = getUrl() + "/user/create/wx";
    public static final String USER_QQ_BIND = getUrl() + "/user/qq/bind";
    public static final String USER_WX_BIND = getUrl() + "/user/wx/bind";


    //修改个人信息
    public static final String USER_RESET_PASSWORD = getUrl() + "/user/reset/password";
    public static final String USER_SET_NAME = getUrl() + "/user/set/name";
    public static final String USER_SET_GENDER = getUrl() + "/user/set/gender";
    public static final String USER_SET_AVATAR = getUrl() + "/user/set/avatar";


    //选书
    public static final String INDEX_LIKE = getUrl() + "/index/like";
    /**
     * '/index' is a prefix of INDEX_LIKE and the other CHOICE_ paths in this group, but each is
     * stored as its own full string; none is derived from CHOICE_ALL.
     */
    public static final String CHOICE_ALL = getUrl() + "/index";
    public static final String CHOICE_PERSONAL = getUrl() + "/index/personal";
    public static final String CHOICE_RAND = getUrl() + "/index/rand";
    public static final String CHOICE_RECOMMEND = getUrl() + "/index/recommend";
    public static final String CHOICE_BEST = getUrl() + "/index/best";
    public static final String CHOICE_GOD = getUrl() + "/index/god";
    public static final String CHOICE_CLASSIC = getUrl() + "/index/classic";

    //男生
    public static final String CHOICE_MALE_ALL = getUrl() + "/boy";
    /**
     * Each male path repeats '/boy' literally rather than building on CHOICE_MALE_ALL, so renaming
     * that segment means editing every line of the group.
     */
    public static final String CHOICE_MALE_HOT = getUrl() + "/boy/hot";
    public static final String CHOICE_MALE_SERIAL = getUrl() + "/boy/serial";
    public static final String CHOICE_MALE_FINISH = getUrl() + "/boy/finish";
    public static final String CHOICE_MALE_CITY = getUrl() + "/boy/city";
    public static final String CHOICE_MALE_FANTASY = getUrl() + "/boy/fantasy";
    public static final String CHOICE_MALE_OTHER = getUrl() + "/boy/other";


    //女生
    public static final String CHOICE_FEMALE_ALL = getUrl() + "/girl";
    /**
     * Same pattern under '/girl'; each female path spells out the segment in full.
     */
    public static final String CHOICE_FEMALE_HOT = getUrl() + "/girl/hot";
    public static final String CHOICE_FEMALE_SERIAL = getUrl() + "/girl/serial";
    public static final String CHOICE_FEMALE_FINISH = getUrl() + "/girl/finish";
    public static final String CHOICE_FEMALE_MODERN = getUrl() + "/girl/modern";
    public static final String CHOICE_FEMALE_ANCIENT = getUrl() + "/girl/ancient";
    public static final String CHOICE_FEMALE_FANTASY = getUrl() + "/girl/fantasy";

    //书籍相关
    public static final String BOOK_DETAIL = getUrl() + "/book/detail";
    public static final String BOOK_CATALOGUE = getUrl() + "/book/catalogue";
    public static final String BOOK_SITE_LIST = getUrl() + "/book/site/list";

    //广告
    public static final String AD_BOOK_DETAIL = getUrl() + "/ad/book/detail";
    public static final String AD_BOOK_END = getUrl() + "/ad/book/end";
    public static final String AD_START = getUrl() + "/ad/start";

    //排行榜
    public static final String BOOK_RANK = getUrl() + "/book/rank";
    public static final String BOOK_RANK_GENDER = getUrl() + "/book/rank/gender";

    //分类
    public static final String CATEGORY_LIST = getUrl() + "/category/list";
    public static final String CATEGORY_LIST_MALE = getUrl() + "/category/list/male";
    public static final String CATEGORY_LIST_FEMALE = getUrl() + "/category/list/female";

    //书单

    public static final String BOOKLIST_GENDER_LIST = getUrl() + "/booklist/gender/list";


    //书架书籍刷新

    public static final String BOOKSHELF_REFRESH = getUrl() + "/bookshelf/refresh";
    public static final String BOOKSHELF_USER = getUrl() + "/bookshelf/user";
    public static final String BOOKSHELF_USER_SYNC = getUrl() + "/bookshelf/user/sync";


    public static final String BOOKLIST_DETAIL = getUrl() + "/booklist/detail";
    public static final String BOOKLIST_INFO = getUrl() + "/booklist/info";

    public static final String SYS_SHARE_GET = getUrl() + "/sys/share/get";
    //排行榜

    public static final String BOOK_RANK_LIST = getUrl() + "/book/rank/list";

    //分类
    public static final String CATEGORY_MAJOR_LIST = getUrl() + "/category/major/list";
    public static final String CATEGORY_MAJOR_LIST_CONFIG = getUrl() + "/category/major/list/config";
    public static final String SITE_LIST = getUrl() + "/site/list";
    public static final String BOOK_SAME_HOT = getUrl() + "/book/same/hot";
    public static final String BOOK_FRIEND_READ = getUrl() + "/book/friend/read";
    public static final String BOOK_CATEGORY = getUrl() + "/book/category";
    public static final String SEARCH_HOTKEY = getUrl() + "/search/hotkey";
    public static final String SEARCH_BOOK = getUrl() + "/search/book";
    public static final String SEARCH_BOOKLIST = getUrl() + "/search/booklist";
    public static final String SEARCH_MATCH = getUrl() + "/search/match";
    public static final String SEARCH_CHOICE = getUrl() + "/search/choice";

    public static final String BOOKLIST_REFRESH = getUrl() + "/booklist/refresh";
    public static final String BOOKLIST_USER = getUrl() + "/booklist/user";
    public static final String BOOKLIST_USER_SYNC = getUrl() + "/booklist/user/sync";


    public static final String BOOK_AUTHOR = getUrl() + "/book/author";

    /**
     * No trailing slash, unlike VER_DEVICE, so appended text joins the last segment: VER_APP + "1"
     * gives base + '/ver/app1'.
     */
    public static final String VER_APP = getUrl() + "/ver/app";
    public static final String VER_APP_PATCH = getUrl() + "/ver/app/patch";
    public static final String VER_DECODE = getUrl() + "/ver/decode";
    public static final String LOG_SAVE = getUrl() + "/log/save";
    public static final String FEEDBACK_SYSTEMFEEDBACK = getUrl() + "/feedback/systemFeedBack";
    public static final String SYS_PRIVACY = getUrl() + "/sys/privacy";
    public static final String SYS_DISDAIMER = getUrl() + "/sys/disclaimer";


    public static final String BOOK_FINISH_ALL = getUrl() + "/book/finish/all";
    /**
     * Last initializer; once it runs, class initialization is complete and url keeps the cached
     * base for as long as the class stays loaded.
     */
    public static final String INDEX_PREFERENCE = getUrl() + "/index/preferences";

}

/*
 * Keeps a per-site rule list in shared preferences, tagged with a version, and uses it to extract
 * text from fetched HTML pages. requestConfigVersion asks the server for its version;
 * ConfigManager$1 calls requestConfigInfo when that version is newer or no list is stored, and
 * ConfigManager$4 passes the body to saveConfigInfo, which stores the list and then the version.
 * The parsed list is cached in siteBean and cleared whenever a new version is stored. doc2String
 * takes a page, the site's selector rules and its charset, and returns the selected content with
 * all tags stripped.
 */
package com.rennevan.base.manager;

import com.rennevan.base.Urls;
import com.rennevan.base.bean.SiteListBean;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ConfigManager {
    /**
     * Read by every PatchProxy.proxy call here; each method runs its own body unless PatchProxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ConfigManager sInstance;

    public static ConfigManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42, new Class[0], ConfigManager.class);
        if (proxyResult.isSupported) {
            return (ConfigManager) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                // Checked again under the lock, because another thread may have created the
                // instance after the first null check.
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    public ConfigManager() {
        this.CONFIG_VERSION = "config_version";
        this.CONFIG_INFO = "config_info";
        this.siteBean = null;
    }

    /**
     * Preference key for the stored version; getConfigVersion falls back to "0" when nothing is
     * stored.
     */
    public final String CONFIG_VERSION;
    public final String CONFIG_INFO;

    final String getConfigVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return MySharedPreUtil.getInstance().getString(CONFIG_VERSION, "0");
    }

    private void setConfigVersion(String version) {
        if (PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 44, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cached parse belongs to the previous list, so it is cleared and the next lookup
        // parses the newly stored JSON.
        MySharedPreUtil.getInstance().putString(CONFIG_VERSION, version);
        this.siteBean = null;
    }

    public String getConfigInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns "" when no list has been stored, which every caller here tests with
        // MyValidator.isEmpty before parsing.
        return MySharedPreUtil.getInstance().getString(CONFIG_INFO, "");
    }

    /**
     * Lazily parsed copy of the stored list, shared by getConfigInfoContent and
     * getConfigInfoCharset; null means it has not been parsed since the last version change.
     */
    private SiteListBean siteBean = null;

    public List<String> getConfigInfoContent(String siteId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 46, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Stays null when no list is stored or no entry has this id; the loop does not break, so
        // if ids repeat, the last match wins.
        List<String> result = null;
        if (!MyValidator.isEmpty(getConfigInfo())) {
            if (this.siteBean == null) {
                String siteInfo = getConfigInfo();
                // Parsed only once per stored version; later calls reuse siteBean.
                this.siteBean = new Gson().fromJson(siteInfo, SiteListBean.class);
            }
            for (SiteListBean.DataBean dataBean : this.siteBean.getData()) {
                if (dataBean.getId().equals(siteId)) {
                    result = dataBean.getRules();
                }
            }
        }
        return result;
    }

    public String getConfigInfoCharset(String siteId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 47, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same lookup as getConfigInfoContent, but it returns the entry's charset and "" when
        // nothing matches.
        String result = "";
        if (!MyValidator.isEmpty(getConfigInfo())) {
            if (this.siteBean == null) {
                String siteInfo = getConfigInfo();
                this.siteBean = new Gson().fromJson(siteInfo, SiteListBean.class);
            }
            for (SiteListBean.DataBean dataBean : this.siteBean.getData()) {
                if (dataBean.getId().equals(siteId)) {
                    result = dataBean.getCharset();
                }
            }
        }
        return result;
    }

    /**
     * 获取配置文件版本
     */
    public void requestConfigVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GET to Urls.VER_DECODE with the shared headers and params built from an empty TreeMap,
        // parsed by ConfigManager$3. The request runs on the io scheduler, and ConfigManager$1
        // receives the result on the main thread.
        OkGo.<HttpResponse<String>>get(Urls.VER_DECODE).headers(OkGoUtil.getHttpHeaders()).params(OkGoUtil.getHttpParams(new TreeMap<>())).converter(new ConfigManager$3(this))
                .adapt(new ObservableResponse<HttpResponse<String>>()).subscribeOn(Schedulers.io()).doOnSubscribe(new ConfigManager$2(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigManager$1(this));
    }

    /**
     * 获取配置文件列表
     */
    final void requestConfigInfo(String configVersion) {
        if (PatchProxy.proxy(new Object[]{configVersion}, this, changeQuickRedirect, false, 49, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // StringConvert keeps the body as raw text, so saveConfigInfo can check it and then store
        // exactly what was received; ConfigManager$4 carries configVersion through to that save.
        OkGo.<String>get(Urls.SITE_LIST).headers(OkGoUtil.getHttpHeaders()).params(OkGoUtil.getHttpParams(new TreeMap<>())).converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).doOnSubscribe(new ConfigManager$5(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigManager$4(this, configVersion));
    }

    /**
     * 保存配置文件列表
     */
    final void saveConfigInfo(String configInfo, String configVersion) {
        if (PatchProxy.proxy(new Object[]{configInfo, configVersion}, this, changeQuickRedirect, false, 50, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This local shadows the field; the field is not filled here, only cleared later through
        // setConfigVersion.
        SiteListBean siteBean;
        try {
            siteBean = new Gson().fromJson(configInfo, SiteListBean.class);
        } catch (JsonParseException e) {
            return;
        }
        // An unparsable body, a non-zero code or missing data leaves the stored list and version untouched.
        if (siteBean == null || siteBean.getCode() != 0) {
            return;
        }
        if (siteBean.getData() == null) {
            return;
        }
        // The version is written only after the list is stored successfully, so the stored version
        // never runs ahead of the stored list.
        if (MySharedPreUtil.getInstance().putString(CONFIG_INFO, configInfo)) {
            setConfigVersion(configVersion);
        }
    }

    /**
     * Serialises the page, applies site-specific text edits and entity unescaping, re-parses the
     * result, then follows the site's selector rules and strips every tag from the selected HTML.
     * rulesList must hold at least one rule. Returns "" when the selection is empty or the charset
     * name is not supported.
     */
    public String doc2String(Document document, List<String> rulesList, String siteId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{document, rulesList, siteId}, this, changeQuickRedirect, false, 51, new Class[]{Document.class, List.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String contentStr = "";

        String charset = this.getConfigInfoCharset(siteId);
        try {
            String source = document.toString();
            source = specialSiteConvert(source, siteId);
            // &amp; is replaced first, so "&amp;lt;" becomes "&lt;" and then "<".
            source = source.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replaceAll("&nbsp;", " ").replace("&quot;", "\"");
            // Encodes and decodes with the same charset; an unsupported name throws
            // UnsupportedEncodingException, which is caught below and leaves the result "".
            Document doc = Jsoup.parse(new String(source.getBytes(charset), charset));

            String content = "";

            // Each rule is "selector" or "selector,index", and eq takes a zero-based index. For
            // rules ["div.main", "ul,1", "p"], the code selects div.main on the page, then the
            // second ul inside it, and the HTML of its p elements becomes the content. A
            // non-numeric index throws NumberFormatException, which is not caught here.
            if (rulesList.size() > 1) {
                Elements body;
                String[] selector = rulesList.get(0).toString().split(",");
                if (selector.length > 1) {
                    body = doc.select(selector[0]).eq(Integer.parseInt(selector[1]));
                } else {
                    body = doc.select(selector[0]);
                }
                // Rules between the first and the last narrow body; only the last rule produces
                // content.
                for (int i = 1; i < rulesList.size(); i++) {
                    String[] s = rulesList.get(i).split(",");
                    if (i < rulesList.size() - 1) {
                        if (s.length > 1) {
                            body = body.select(s[0]).eq(Integer.parseInt(s[1]));
                        } else {
                            body = body.select(s[0]);
                        }
                    } else if (i == rulesList.size() - 1) {
                        if (s.length > 1) {
                            content = body.select(s[0]).eq(Integer.parseInt(s[1])).html();
                        } else {
                            content = body.select(s[0]).html();
                        }

                    }
                }
            } else {
                // With a single rule, the page is selected directly and its HTML becomes the
                // content.
                String[] selector = rulesList.get(0).toString().split(",");
                if (selector.length > 1) {
                    content = doc.select(selector[0]).eq(Integer.parseInt(selector[1])).html();
                } else {
                    content = doc.select(selector[0]).html();
                }
            }

            // Whitelist.none allows no tags, so only text remains; prettyPrint(false) keeps the
            // output from being reformatted with added line breaks and indentation.
            String bodyStr = Jsoup.clean(content, "", Whitelist.none(), new Document.OutputSettings().prettyPrint(false));

            if (!MyValidator.isEmpty(bodyStr)) {
                contentStr = bodyStr;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return contentStr;
    }

    /**
     * Unescapes &amp;, &lt; and &gt;, then applies text edits for three site ids. For "2", CDATA
     * markers are removed and their inner text is kept. For "49", "&amp;nbp" is replaced with
     * "&nbsp;". For "24", "&t;" becomes "<" and "&039;" becomes an apostrophe.
     */
    private String specialSiteConvert(String source, String siteId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, siteId}, this, changeQuickRedirect, false, 52, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String newSource = source.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");

        if (siteId.equals("2")) {
            newSource = newSource.replaceAll("<\\!\\[CDATA\\[", "").replaceAll("\\]\\]>", "");
        } else if (siteId.equals("49")) {
            newSource = newSource.replaceAll("&amp;nbp", "&nbsp;");
        } else if (siteId .equals("24")){
            // The "stye&039;" edit must run before the "&039;" replacement, because it matches on
            // that same sequence.
            newSource = newSource.replace("&t;","<").replace("stye&039;","style&039;").replace("&039;","\'");
        }
        return newSource;
    }

}

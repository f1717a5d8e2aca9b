/*
 * Keeps cookies in memory for an OkHttp client. A response replaces any stored cookie with the
 * same name, domain and path, and a request receives the stored cookies that match its URL. The
 * copy-on-write list lets entries be removed during iteration, because its iterators work on a
 * snapshot.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class XCookieJar implements CookieJar {
    List<Cookie> caches = new CopyOnWriteArrayList<Cookie>();
    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookiesValue=new ArrayList<Cookie>();
        try{
            for(Cookie cookie:caches){
                // Expired cookies are pruned lazily, only while a request is being prepared.
                if(cookie.expiresAt() < System.currentTimeMillis()){
                    caches.remove(cookie);
                    continue;
                }
                if(cookie.matches(httpUrl)){
                    cookiesValue.add(cookie);
                }
            }
        }catch (Exception e){

        }
        return cookiesValue;
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        try{
            for(Cookie cookie:cookies){
                for(Cookie old:caches){
                    if(old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())){
                        caches.remove(old);
                    }
                }
            }
            caches.addAll( cookies );
        }catch(Exception e){

        }
    }
}

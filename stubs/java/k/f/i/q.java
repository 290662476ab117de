// Stand-in for the RxHttp client. The system property stub.server (a base URL), when set, replaces each URL's host.
package k.f.i;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class q<T> {
    private final String url;
    private final Observable<T> source;
    private RxLife life;

    private q(String url, Observable<T> source) {
        this.url = url;
        this.source = source;
    }

    public static q<Object> k(String url) { return new q<>(url, null); }

    /** The body parsed by Gson, or as is for String. */
    public <R> q<R> b(Class<R> type) {
        return new q<>(url, Observable.fromCallable(() -> {
            String body = new String(open().readAllBytes(), "UTF-8");
            return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
        }));
    }

    /** Saves the body to the file, and answers its path. */
    public q<String> c(String path) {
        return new q<>(url, Observable.fromCallable(() -> {
            File file = new File(path);
            file.getParentFile().mkdirs();
            try {
                Files.copy(open(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            return path;
        }));
    }

    public q<T> g(RxLife life) {
        this.life = life;
        return this;
    }

    public void a(Consumer<? super T> next, Consumer<? super Throwable> error) {
        source.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .takeWhile(t -> !life.owner.isDestroyed())
                .subscribe(next, e -> {
                    if (!life.owner.isDestroyed()) {
                        error.accept(e);
                    }
                });
    }

    private InputStream open() throws IOException {
        String server = System.getProperty("stub.server");
        // No connect or read timeout is set, so HttpURLConnection waits without limit, unlike
        // RxHttp's OkHttp client, which gives up after ten seconds by default.
        HttpURLConnection connection = (HttpURLConnection) new URL(server == null ? url : url.replaceFirst("^\\w+://[^/]+", server)).openConnection();
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        return connection.getInputStream();
    }
}

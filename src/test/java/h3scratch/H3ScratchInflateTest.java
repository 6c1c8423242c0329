package h3scratch;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H3ScratchInflateTest {
    @Test
    public void inflateAll() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        c.setTheme(com.dalsaria.leard.dorlato.R.style.AppTheme);
        PrintWriter out = new PrintWriter("/tmp/h3w/inflate.txt");
        for (Field f : com.dalsaria.leard.dorlato.R.layout.class.getFields()) {
            int id = f.getInt(null);
            String name = f.getName();
            if (name.startsWith("abc_") || name.startsWith("notification") || name.startsWith("support_") || name.startsWith("select_dialog") || name.startsWith("custom_dialog")) continue;
            String res;
            try {
                try {
                    LayoutInflater.from(c).inflate(id, new FrameLayout(c), false);
                    res = "OK";
                } catch (android.view.InflateException e) {
                    if (String.valueOf(e.getMessage()).contains("merge")) {
                        LayoutInflater.from(c).inflate(id, new RelativeLayout(c), true);
                        res = "OK(merge)";
                    } else throw e;
                }
            } catch (Throwable t) {
                Throwable r = t; StringBuilder sb = new StringBuilder();
                while (r != null) { sb.append(" | ").append(r.getClass().getSimpleName()).append(": ").append(r.getMessage()); r = r.getCause(); }
                res = "FAIL" + sb;
            }
            out.println(name + "\t" + res);
        }
        out.close();
    }
}

package com.wangjie.seizerecyclerview;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComposedAdapterTest {

    /** Makes text holders that show the item of their list at the bound position. */
    private static d textFactory(final c<String> list, final String prefix) {
        return new d(RuntimeEnvironment.getApplication()) {
            @Override
            public c_2 a(ViewGroup parent) {
                return new c_2(new TextView(parent.getContext())) {
                    @Override
                    public void c(c_2 holder, SeizePosition position) {
                        ((TextView) itemView).setText(prefix + list.a(position.d()));
                    }
                };
            }
        };
    }

    private static c<String> list(String prefix, int type, String... items) {
        c<String> list = new c<>();
        list.a(item -> type);
        list.a(type, textFactory(list, prefix));
        list.b(new ArrayList<>(Arrays.asList(items)));
        return list;
    }

    private static String show(a_2 adapter, int position) {
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        c_2 holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText() + " @" + holder.g().d();
    }

    @Test
    public void positionsMapAcrossComposedSubAdapters() {
        c<String> titles = list("title:", 7, "Apps");
        c<String> apps = list("app:", 7, "a", "b", "c");
        a_2 adapter = new a_2();
        adapter.a(titles, apps);

        assertEquals(4, adapter.getItemCount());
        assertEquals("title:Apps @0", show(adapter, 0));
        assertEquals("app:b @1", show(adapter, 2));
        // The same type number in two sub-adapters gives two view types of the whole list.
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(3));
        assertEquals(false, adapter.getItemViewType(0) == adapter.getItemViewType(1));

        // Changes a sub-adapter reports at its own positions reach the list at the mapped ones.
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }
        });
        apps.b(2);
        apps.a(Arrays.asList("d", "e"));
        apps.a(3, 2);
        assertEquals("[changed 3+1, inserted 4+2]", events.toString());
        assertEquals("app:e @4", show(adapter, 5));
    }

    @Test
    public void itemsWithoutAFactoryAreKnownAsSuch() {
        c<String> apps = list("app:", 1, "a");
        assertEquals(true, apps.d(apps.a("a")));
        apps.a(item -> item.equals("ad") ? 2 : 1);
        assertEquals(false, apps.d(apps.a("ad")));
    }
}

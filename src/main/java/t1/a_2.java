package t1;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Pager adapter base: count b(), create d(), match e() and destroy a(). */
public abstract class a_2 extends PagerAdapter {

    public abstract int b();

    public abstract void c();

    public abstract Object d(ViewGroup viewGroup, int position);

    public abstract boolean e(View view, Object obj);

    public abstract void a(ViewGroup viewGroup, Object obj);

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return d(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return e(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, object);
    }
}

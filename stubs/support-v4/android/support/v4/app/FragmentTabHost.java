/*
 * Stands in for the support library's android.support.v4.app.FragmentTabHost, which no package that
 * can be had here serves (support-v4 r7 lacks it). Written from the app's calls: a TabHost whose
 * selected tab shows its fragment, made from the tab's class and Bundle, in the container.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
	private final ArrayList<Tab> tabs = new ArrayList<Tab>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private Tab current;

	private static class Tab {
		final String tag;
		final Class<?> fragmentClass;
		final Bundle args;
		Fragment fragment;

		Tab(String tag, Class<?> fragmentClass, Bundle args) {
			this.tag = tag;
			this.fragmentClass = fragmentClass;
			this.args = args;
		}
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		setOnTabChangedListener(this);
	}

	public void addTab(TabSpec spec, Class<?> fragmentClass, Bundle args) {
		// TabHost needs content for each tab; the fragment is what shows, in the container.
		spec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		tabs.add(new Tab(spec.getTag(), fragmentClass, args));
		addTab(spec);
	}

	@Override
	public void onTabChanged(String tag) {
		FragmentTransaction transaction = manager.beginTransaction();
		if (current != null && current.fragment != null) {
			transaction.detach(current.fragment);
		}
		for (Tab tab : tabs) {
			if (tab.tag.equals(tag)) {
				current = tab;
			}
		}
		if (current.fragment == null) {
			current.fragment = Fragment.instantiate(context, current.fragmentClass.getName(), current.args);
			transaction.add(containerId, current.fragment, tag);
		} else {
			transaction.attach(current.fragment);
		}
		transaction.commit();
	}
}

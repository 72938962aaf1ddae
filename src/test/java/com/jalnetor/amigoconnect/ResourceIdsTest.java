package com.jalnetor.amigoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The id classes name resources by number: each number must be the built resource of that name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

	private static final Object[][] CLASSES = { { AnimIds.class, "anim" }, { ArrayIds.class, "array" },
			{ AttrIds.class, "attr" }, { BoolIds.class, "bool" }, { ColorIds.class, "color" },
			{ DimenIds.class, "dimen" }, { DrawableIds.class, "drawable" }, { IntegerIds.class, "integer" },
			{ LayoutIds.class, "layout" }, { MenuIds.class, "menu" }, { PreferenceIds.class, "xml" },
			{ StringIds.class, "string" }, { StyleIds.class, "style" }, { ViewIds.class, "id" },
			{ XmlIds.class, "raw" } };

	@Test
	public void idClassesAgreeWithBuiltResources() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Object[] pair : CLASSES) {
			Class<?> r;
			try {
				r = Class.forName("com.jalnetor.amigoconnect.R$" + pair[1]);
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field f : ((Class<?>) pair[0]).getFields()) {
				int id = f.getInt(null);
				if (!Modifier.isStatic(f.getModifiers()) || (id >>> 24) != 0x7f)
					continue;
				Field rf;
				try {
					rf = r.getField(f.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				assertEquals(pair[0] + "." + f.getName(), id, rf.getInt(null));
				assertEquals(f.getName().replace('_', '.'), res.getResourceEntryName(id).replace('_', '.'));
				assertEquals(pair[1], res.getResourceTypeName(id));
				checked++;
			}
		}
		assertTrue(checked > 0);
	}
}

package com.jalnetor.amigoconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The id classes name resources by number: each number must be the built resource of that name. */
@RunWith(AppTestRunner.class)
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
			Class<?> r = Class.forName("com.jalnetor.amigoconnect.R$" + pair[1]);
			for (Field f : ((Class<?>) pair[0]).getFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class)
					continue;
				int id = f.getInt(null);
				// Framework values (such as the two 0x0101 ids in ViewIds) are not app resources.
				if ((id >>> 24) != 0x7f)
					continue;
				String name = pair[0] + "." + f.getName();
				assertEquals(name, id, r.getField(f.getName()).getInt(null));
				// Dotted style names (Commons.Base.Black) are R fields with underscores.
				assertEquals(name, f.getName(), res.getResourceEntryName(id).replace('.', '_'));
				assertEquals(name, pair[1], res.getResourceTypeName(id));
				checked++;
			}
		}
		assertEquals(1415, checked);
	}
}

package com.jalnetor.amigoconnect;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, with org.apache.http taken from httpclient 4.5 (the app's library) rather than
 * from the older copy that the Android jar holds. No test reaches outside this machine: the local
 * replacement of the social network's service is started, and its settings set, before the
 * application and the classes that read those settings are loaded.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		sandbox.getRobolectricClassLoader().loadClass("com.jalnetor.localservice.LocalService").getMethod("start")
				.invoke(null);
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}
}

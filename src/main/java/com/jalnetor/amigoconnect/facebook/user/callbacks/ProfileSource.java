/*
 * Supplies the Task that acts as a source of profile data.
 */
package com.jalnetor.amigoconnect.facebook.user.callbacks;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

public interface ProfileSource{
    Task getSource();
}

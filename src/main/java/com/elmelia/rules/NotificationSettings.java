/*
 * Plain holder for the output flags, sound URI and LED colour that Rule.toNotificationSettings
 * copies and RuleResolver narrows.
 */
package com.elmelia.rules;

public class NotificationSettings {
    public boolean sound;
    public boolean vibration;
    public boolean light;
    public boolean icon;
    public String soundUri = null;
    public Integer ledColor = null;
}

/*
 * Holds one promoted app's title, name, package, message and audience text; Gson writes and reads
 * these public fields by their exact names.
 */
package com.belrator.timchu.MLab;

public class AppStore {
    public String Title;
    public String Name;
    public String Package;
    public String Message;
    public String DisplayTo;

    public AppStore(String title, String name, String aPackage, String message, String displayTo) {
        Title = title;
        Name = name;
        Package = aPackage;
        Message = message;
        DisplayTo = displayTo;
    }
}

/*
 * Holds a set of int permission values, one per management area, each read through a no-argument
 * method named after its field. Every field carries Gson's @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all of them. The class declares only
 * read methods, so values are filled by direct field access, such as Gson's reflection or code in
 * the same package.
 */
package com.jalmetec.mycommunity.entity;

import com.google.gson.annotations.Expose;

public class Permissions extends Entity {

    /**
     * A key absent from the parsed data leaves its field at the int default 0.
     */
    @Expose
    int inforManager;
    @Expose
    int attendance_management;
    @Expose
    int permission_inforManage;

    @Expose
    int permission_devManage;
    @Expose
    int permission_servManage;
    @Expose
    int permission_feeManage;
    @Expose
    int permission_visitorManage;
    @Expose
    int permission_carManage;

    @Expose
    int permission_doorManage;
    @Expose
    int permission_readingManage;
    @Expose
    int permission_attendanceManage;
    @Expose
    int permission_planManage;
    @Expose
    int permission_fileManage;
    @Expose
    int permission_boxManage;
    @Expose
    int permission_contactsManage;
    @Expose
    int permission_approveManage;
    @Expose
    int permission_auditManage;
    @Expose
    int permission_appointTaskManage;
    @Expose
    int permission_catchTaskManage;
    
    /**
     * The read methods omit the get prefix, so tools that find properties by getter name will not
     * see them, and the values are reached only by calling these methods directly.
     */
    public int attendance_management() {
        return attendance_management;
    }

    public int inforManager() {
        return inforManager;
    }


    public int permission_inforManage() {
        return permission_inforManage;
    }

    public int permission_devManage() {
        return permission_devManage;
    }

    public int permission_servManage() {
        return permission_servManage;
    }

    public int permission_feeManage() {
        return permission_feeManage;
    }

    public int permission_visitorManage() {
        return permission_visitorManage;
    }

    public int permission_carManage() {
        return permission_carManage;
    }

    public int permission_doorManage() {
        return permission_doorManage;
    }

    public int permission_readingManage() {
        return permission_readingManage;
    }

    public int permission_attendanceManage() {
        return permission_attendanceManage;
    }

    public int permission_planManage() {
        return permission_planManage;
    }

    public int permission_fileManage() {
        return permission_fileManage;
    }

    public int permission_boxManage() {
        return permission_boxManage;
    }

    public int permission_contactsManage() {
        return permission_contactsManage;
    }

    public int permission_approveManage() {
        return permission_approveManage;
    }

    public int permission_auditManage() {
        return permission_auditManage;
    }

    public int permission_appointTaskManage() {
        return permission_appointTaskManage;
    }

    public int permission_catchTaskManage() {
        return permission_catchTaskManage;
    }
}

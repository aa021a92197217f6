/*
 * Turns integer codes for house, building, decoration, sale, lease, residence and ethnic-group
 * types into display names taken from Android string-array resources. Each getter loads its array
 * from the application context on first use and caches it in a static field for the life of the
 * process. Later calls reuse that cached array, so a resource change such as a locale switch after
 * the first load is not picked up. Every getter follows the same pattern: an index outside the
 * array bounds gives an empty string instead of throwing.
 */
package com.jalmetec.mycommunity.helper;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;

public class InforTypeHelper {

    /**
     * Static caches, null until the matching getter first runs; each getter is unsynchronized, so
     * concurrent first calls may each load the array.
     */
    private static String[] houseTypeList;
    private static String[] buildingList;
    private static String[] buildingPropertyList;
    private static String[] decorationStateList;
    private static String[] saleStateList;
    private static String[] leaseStateList;
    private static String[] resideTypeList;
    private static String[] ethnicGroupList;


    /**
     * @param index 类型对应的下标
     * @return 对应的名称，越界时返回空字符串
     */
    public static String getHouseType(int index) {
        if (houseTypeList == null) {
            // Requires MyApp.getMycontext() to return a live context by the time of the first
            // call, otherwise this throws NullPointerException.
            houseTypeList = MyApp.getMycontext().getResources().getStringArray(R.array.house_type);
        }
        // The bounds check covers both ends: with a three-item array, indexes -1 and 3 both return
        // "" while 0 to 2 return entries.
        if (index >= 0 && index < houseTypeList.length) {
            return houseTypeList[index];
        }

        return "";
    }

    public static String getBuildingType(int index) {
        if (buildingList == null) {
            buildingList = MyApp.getMycontext().getResources().getStringArray(R.array.building_type);
        }
        if (index >= 0 && index < buildingList.length) {
            return buildingList[index];
        }

        return "";
    }

    public static String getBuildingProperty(int index) {
        if (buildingPropertyList == null) {
            buildingPropertyList = MyApp.getMycontext().getResources().getStringArray(R.array.building_property);
        }
        if (index >= 0 && index < buildingPropertyList.length) {
            return buildingPropertyList[index];
        }

        return "";
    }

    public static String getDecorationState(int index) {
        if (decorationStateList == null) {
            decorationStateList = MyApp.getMycontext().getResources().getStringArray(R.array.decorationState);
        }
        if (index >= 0 && index < decorationStateList.length) {
            return decorationStateList[index];
        }

        return "";
    }

    public static String getSaleState(int index) {
        if (saleStateList == null) {
            saleStateList = MyApp.getMycontext().getResources().getStringArray(R.array.saleState);
        }
        if (index >= 0 && index < saleStateList.length) {
            return saleStateList[index];
        }

        return "";
    }

    public static String getLeaseState(int index) {
        if (leaseStateList == null) {
            // Loads the R.array.saleState resource, the same one getSaleState reads.
            leaseStateList = MyApp.getMycontext().getResources().getStringArray(R.array.saleState);
        }
        if (index >= 0 && index < leaseStateList.length) {
            return leaseStateList[index];
        }

        return "";
    }

    public static String getresideType(int index) {
        if (resideTypeList == null) {
            resideTypeList = MyApp.getMycontext().getResources().getStringArray(R.array.resideType);
        }
        if (index >= 0 && index < resideTypeList.length) {
            return resideTypeList[index];
        }

        return "";
    }

    public static String getEthnicGroup(int index) { //民族
        if (ethnicGroupList == null) {
            // Loaded from R.array.nation and kept in its own cache, separate from the other
            // arrays.
            ethnicGroupList = MyApp.getMycontext().getResources().getStringArray(R.array.nation);
        }
        if (index >= 0 && index < ethnicGroupList.length) {
            return ethnicGroupList[index];
        }

        return "";
    }
}

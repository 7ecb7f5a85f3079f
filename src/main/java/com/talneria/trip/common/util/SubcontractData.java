package com.talneria.trip.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * Splits data into numbered packets
 */
public class SubcontractData {
    private String TAG = "SubcontractData";
    private static final String SUBCONTRACT_DATA_HEAD = "04";   // Add package prefix

    private String orinData;    // Raw data used to be split
    private int packageCount = 1;   // Sub-package number
    private int totalCount = 0;     // Total
    private int splitLength = 15;   // Subcontract length
    private ArrayList<String> subcontractList = new ArrayList<>();   // List for split data

    public SubcontractData(String data, int splitLength) {
        this.setOrinData(data);
        this.setSplitLength(splitLength);
        // Group data
        Log.d(TAG, "orinData=" + getOrinData());
        initData();
        Log.d(TAG, "subcontractList length=" + subcontractList.size());
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSplitLength() {
        return splitLength;
    }

    public void setSplitLength(int splitLength) {
        this.splitLength = splitLength;
    }

    public String getOrinData() {
        return orinData;
    }

    public void setOrinData(String orinData) {
        this.orinData = orinData;
    }

    public ArrayList<String> getSubcontractList() {
        return subcontractList;
    }

    public void setSubcontractList(ArrayList<String> subcontractList) {
        this.subcontractList = subcontractList;
    }

    // Split the data into packets, each prefixed with the head, the total packet count and the packet number
    private void initData(){
        subcontractList.clear();
        // Null or empty data yields an empty list.
        if(TextUtils.isEmpty(orinData)){
            return;
        }

        // If only one
        if(orinData.length() <= splitLength) {
            // A single packet is marked as total 01, number 01.
            subcontractList.add(SUBCONTRACT_DATA_HEAD + "0101" + orinData);
        } else { // If more than one
            // Count is the number of packets needed when each but the last carries splitLength - 1
            // characters and the last at most splitLength.
            totalCount = (orinData.length() - 2) / (splitLength - 1) + 1;
            int leftCount = orinData.length() % splitLength;
            Log.d(TAG, "totalCount=" + totalCount + ",leftCount=" + leftCount);
            StringBuilder sb;
            String tempCount = "";  // Two-digit count text
            int i = 1;
            for (i = 1; i < totalCount; i++) {
                sb = new StringBuilder();
                sb.append(SUBCONTRACT_DATA_HEAD);

                // Counts below 10 are padded to two digits; larger values are appended as they
                // are.
                if(totalCount < 10){
                    tempCount = "0" + totalCount;
                    sb.append(tempCount);
                } else{
                    sb.append(totalCount);
                }

                // Calculate sub-package number
                if (i < 10) {
                    tempCount = "0" + i;
                    sb.append(tempCount);
                } else {
                    sb.append(i);
                }

                // Each full packet carries splitLength - 1 characters of data, not splitLength;
                // e.g. length 40, splitLength 15 gives totalCount 3, packets carry 0-14 and 14-28,
                // and the last packet takes 28-40.
                sb.append(orinData.substring((splitLength - 1) * (i - 1), (splitLength - 1) * i));
                subcontractList.add(sb.toString());
                Log.d(TAG, "tempList " + i + "=" + subcontractList.get(i - 1));
            }

            // Last packet with the remaining data
            if(orinData.length() > (splitLength - 1) * (i - 1)) {
                sb = new StringBuilder();
                sb.append(SUBCONTRACT_DATA_HEAD);
                // The last packet writes the count twice because its packet number equals the
                // total.
                if (totalCount < 10) {
                    tempCount = "0" + totalCount;
                    sb.append(tempCount);
                    sb.append(tempCount);
                } else {
                    sb.append(totalCount);
                    sb.append(totalCount);
                }

                sb.append(orinData.substring((splitLength - 1) * (i - 1), orinData.length()));
                subcontractList.add(sb.toString());
                Log.d(TAG, "tempList " + i + "=" + subcontractList.get(i - 1));
            }
        }
    }

    // Get the string of sub-package data
    private String getTotalString(){
        String tempString = "";
        for(int i=0;i<subcontractList.size();i++){
            tempString += subcontractList.get(i);
        }

        return tempString;
    }
}

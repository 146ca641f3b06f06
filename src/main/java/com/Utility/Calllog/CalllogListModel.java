/*
 * A lazily created single instance points Items at the shared call log list and finds entries in
 * it by their id field.
 */
package com.Utility.Calllog;

import com.GARTALOR.GlobalConfiguration;

import java.util.ArrayList;

public class CalllogListModel {
    public ArrayList Items;
    private static CalllogListModel calllogListModel = null;
    private CalllogListModel()  {}
    public static CalllogListModel getInstance() {
        if(calllogListModel == null) {
            calllogListModel = new CalllogListModel();
        }
        return calllogListModel;
    }
    /**
     * A linear scan returns the first item with a matching id, or null if none matches; Items is
     * null until LoadModel has run.
     */
    public CalllogListItem GetbyId(int id){
        for(int i=0;i<Items.size();i++){
            if (((CalllogListItem) Items.get(i)).id==id ){
              return (CalllogListItem) Items.get(i);
            }

        }
        return null;
    }


    public void LoadModel(){
        Items =GlobalConfiguration.ItemsCallloglist;

    }

}

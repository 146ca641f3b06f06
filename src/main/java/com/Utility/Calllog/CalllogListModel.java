package com.Utility.Calllog;

import com.GARTALOR.GlobalConfiguration;

import java.util.ArrayList;

public class CalllogListModel {
    public ArrayList Items;
    private static CalllogListModel categoryListModel = null;
    private CalllogListModel()  {}
    public static CalllogListModel getInstance() {
        if(categoryListModel == null) {
            categoryListModel = new CalllogListModel();
        }
        return categoryListModel;
    }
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

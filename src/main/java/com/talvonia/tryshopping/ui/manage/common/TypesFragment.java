/*
 * List fragment of TypesBean rows drawn by TypesAdapter; it is created with an option name stored
 * in its arguments.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.os.Bundle;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.TypesBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.List;

public class TypesFragment extends ItemListFragment<TypesBean, ListView> {
    public static TypesFragment newInstance(String optionName) {
        Bundle args = new Bundle();
        // Stored under "optionName", the same key TypesActivity uses for its intent extra.
        args.putString("optionName", optionName);
        TypesFragment fragment = new TypesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String optionName;

    @Override
    protected SingleTypeAdapter<TypesBean> createAdapter(List<TypesBean> items) {
        // Built from the activity alone; the items argument is not read here.
        return new TypesAdapter(activity);
    }

}

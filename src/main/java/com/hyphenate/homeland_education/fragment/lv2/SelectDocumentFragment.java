/*
 * Lists local documents of one file kind, chosen by the position argument 0 to 7, and filters them
 * by a name substring typed into the search box. newInstance stores position in the arguments.
 * onCreateView binds views, and initData installs the text watcher and adapter, loading the list
 * at once only if initRvData was called first. refreshData reloads the list later and re-sets the
 * search text so the watcher applies the current filter to the new data. The host reads the picked
 * item through getCheckedData.
 */
package com.hyphenate.homeland_education.fragment.lv2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.SelectDocumentAdapter;
import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.util.SdFileUtil;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class SelectDocumentFragment extends Fragment {
    @Bind(R.id.et_key)
    EditText et_key;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.rv_data)
    RecyclerView rv_data;

    /**
     * Values 0 to 7 select the doc, PPT, Excel, PDF, TXT, WPS, ET and DPS lists; any other value
     * leaves docBeanList as it was.
     */
    int position;
    SelectDocumentAdapter adapter;
    List<DocBean> docBeanList;
    
    /**
     * Read only in initData, so it must be set before the view is created to load data there.
     */
    boolean initRvData = false;
    
    public static SelectDocumentFragment newInstance(int position){
        SelectDocumentFragment fragment = new SelectDocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Needs arguments from newInstance, since getArguments is dereferenced directly.
     */
    public void refreshData(){
        position = getArguments().getInt("position");
        if(position==0){
            docBeanList = SdFileUtil.getInstance().getDoc();
        } else  if(position==1){
            docBeanList = SdFileUtil.getInstance().getPPT();
        } else if(position==2){
            docBeanList = SdFileUtil.getInstance().getExcel();
        }else if(position==3){
            docBeanList = SdFileUtil.getInstance().getPDF();
        }else if(position==4){
            docBeanList = SdFileUtil.getInstance().getTXT();
        }else if(position==5){
            docBeanList = SdFileUtil.getInstance().getWPS();
        }else if(position==6){
            docBeanList = SdFileUtil.getInstance().getET();
        }else if(position==7){
            docBeanList = SdFileUtil.getInstance().getDPS();
        }
        // Setting the text to its own value fires afterTextChanged, which pushes the newly loaded
        // list, filtered by the current key, into the adapter. The check skips this before the
        // view exists, and the selection call keeps the cursor at the end.
        if(adapter!=null){
            et_key.setText(et_key.getText().toString());
            et_key.setSelection(et_key.getText().length());
        }
    }
    public void initRvData(){
        initRvData = true;
    }
    @OnClick(R.id.iv_clear)
    void iv_clear(){
        et_key.setText("");
        T.closeKeybord(et_key,getActivity());
    }

    /**
     * Needs the adapter, so it works only after onCreateView has run.
     */
    public DocBean getCheckedData(){
        return adapter.getSelectData();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_document_fragment, container, false);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        position = getArguments().getInt("position");
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so a whitespace-only entry counts as empty: the full list
                // returns and the icon becomes INVISIBLE, which keeps its layout space.
                String key = et_key.getText().toString().trim();
                if(key.length()>0){
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }

                if(TextUtils.isEmpty(key)){
                    // Restores the unfiltered list, which is still null if nothing has been loaded
                    // yet.
                    adapter.setData(docBeanList);
                } else {
                    List<DocBean> searchList = new ArrayList<>();
                    if(docBeanList!=null){
                        for(DocBean bean:docBeanList){
                            // The match is case-sensitive: key "Plan" matches "Plan A.doc" but not
                            // "plan a.doc". A null list gives an empty result.
                            if(bean.getName().contains(key)){
                                searchList.add(bean);
                            }
                        }
                    }
                    adapter.setData(searchList);
                }
            }
        });
        adapter = new SelectDocumentAdapter(getActivity());
        rv_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_data.setAdapter(adapter);

        // Without the flag the list stays empty until refreshData loads data and re-triggers the
        // watcher.
        if(initRvData){
            if(position==0){
                docBeanList = SdFileUtil.getInstance().getDoc();
            } else  if(position==1){
                docBeanList = SdFileUtil.getInstance().getPPT();
            } else if(position==2){
                docBeanList = SdFileUtil.getInstance().getExcel();
            }else if(position==3){
                docBeanList = SdFileUtil.getInstance().getPDF();
            }else if(position==4){
                docBeanList = SdFileUtil.getInstance().getTXT();
            }else if(position==5){
                docBeanList = SdFileUtil.getInstance().getWPS();
            }else if(position==6){
                docBeanList = SdFileUtil.getInstance().getET();
            }else if(position==7){
                docBeanList = SdFileUtil.getInstance().getDPS();
            }
            adapter.setData(docBeanList);
        }
    }
}

/*
 * A second department row variant. It finds its child views with findViewById instead of
 * ButterKnife, and entry rows also show a number from getApp_number. init inflates
 * activity_department_item_2, caches four views and calls setUI, which uses the same -1 id rule to
 * pick header or entry. setDepartment only redraws, so init must have run first.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class DepartmentItemViewV2 extends SNSItemView
{


    private TextView alpha;
    private View hos_content_rl;
    private TextView tvTitle;
    private TextView department_num;
    private DepartmentInfo mDepartment;



    /**
     * This constructor skips init, so the view fields stay null until onFinishInflate runs.
     */
    public DepartmentItemViewV2(Context context)
    {
        super(context);
    }

    public DepartmentItemViewV2(Context context, DepartmentInfo departmentInfo)
    {
        super(context);
        mDepartment = departmentInfo;
        init();
    }

    public void setDepartment(DepartmentInfo departmentInfo)
    {
        mDepartment = departmentInfo;
        setUI();
    }

    public DepartmentInfo getDepartment()
    {
        return mDepartment;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    private void init()
    {
        // Removing earlier children keeps a second init from adding the layout twice.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_department_item_2, null);
        addView(convertView);
        tvTitle = (TextView)convertView.findViewById(R.id.department_title);
        alpha = (TextView)convertView.findViewById(R.id.alpha);
        hos_content_rl = convertView.findViewById(R.id.hos_content_rl);
        department_num = (TextView) convertView.findViewById(R.id.department_num);
        setUI();
    }

    private void setUI()
    {
        if(null == mDepartment)
        {
            // A null department only logs, and the views keep their previous content.
            Logger.e("mUser is null");
        }
        else
        {
            if(-1 == mDepartment.getId()){
                alpha.setVisibility(VISIBLE);
                hos_content_rl.setVisibility(GONE);
                alpha.setText(mDepartment.getName());
            }else{
                alpha.setVisibility(GONE);
                hos_content_rl.setVisibility(VISIBLE);
                tvTitle.setText(mDepartment.getName());
                // The number is turned into a String, so setText shows it as text rather than
                // reading it as a resource id.
                department_num.setText(String.valueOf(mDepartment.getApp_number()));
            }
        }
    }
}

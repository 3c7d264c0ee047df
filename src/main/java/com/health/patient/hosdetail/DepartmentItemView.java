/*
 * Draws a department list row as either a letter header or a department entry, from a
 * DepartmentInfo. init inflates the row layout, from the two-argument constructor or from
 * onFinishInflate, binds the fields through ButterKnife and calls setUI. setUI chooses which child
 * views show. The adapter calls setInfo on every bind: it rebinds, redraws, and then applies the
 * selection styling, so selection wins over what setUI set.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class DepartmentItemView extends SNSItemView
{
    @BindView(R.id.alpha)
    TextView alpha;
    @BindView(R.id.department_line)
    TextView department_line;
    @BindView(R.id.department_title)
    TextView tvTitle;
    @BindView(com.health.im.R.id.bottom_line)
    TextView bottom_line;
    @BindView(R.id.hos_content_rl)
    View hos_content_rl;
    /**
     * While this is null, setUI leaves the views as they are.
     */
    private DepartmentInfo mDepartment;



    public DepartmentItemView(Context context)
    {
        super(context);
    }

    public DepartmentItemView(Context context, DepartmentInfo departmentInfo)
    {
        super(context);
        mDepartment = departmentInfo;
        init();
    }

    public void setDepartment(DepartmentInfo departmentInfo)
    {
        mDepartment = departmentInfo;
        // A recycled row is filled before it is attached again, while its fields are unbound.
        initButterKnife();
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
        // Dropping earlier children keeps a second init from stacking another copy of the layout.
        removeAllViews();
        // With a null root, the layout_ attributes of the inflated root are not applied.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_department_item, null);
        addView(convertView);
        initButterKnife();
        setUI();
    }

    //控件内容
    private void setUI()
    {
        if(mDepartment!=null){
                // An id of -1 marks a header row: it shows alpha with the name, plus both lines,
                // and hides the entry. Any other id shows the name in tvTitle and hides the header
                // parts.
                if(-1 == mDepartment.getId()){
                    alpha.setVisibility(VISIBLE);
                    department_line.setVisibility(VISIBLE);
                    hos_content_rl.setVisibility(GONE);
                    alpha.setText(mDepartment.getName());
                    bottom_line.setVisibility(VISIBLE);
                }else{
                    alpha.setVisibility(GONE);
                    department_line.setVisibility(GONE);
                    hos_content_rl.setVisibility(VISIBLE);
                    tvTitle.setText(mDepartment.getName());
                    bottom_line.setVisibility(GONE);
                    tvTitle.setSelected(true);
                }
        }
    }


    public void setInfo(DepartmentInfo info,boolean selected)
    {
        setDepartment(info);

        int color;
        // The null checks skip styling for views that were never bound.
        if (alpha != null){
            // The adapter passes selected as position == mSelectedIndex, so only that row gets the
            // white background and the others get the default one.
            color = selected ? com.health.im.R.color.white : com.seldafen.R.color.default_bg;
            alpha.setBackgroundResource(color);
        }
        // This runs after setUI, so a selected header loses its divider even though setUI just
        // showed it.
        if (department_line != null)
            department_line.setVisibility(selected ? GONE : VISIBLE);
    }
}

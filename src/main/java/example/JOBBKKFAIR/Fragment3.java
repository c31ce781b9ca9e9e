/*
 * Fills a work-details screen: onCreateView inflates layout_work and, when arguments were set,
 * copies eleven string values from the Bundle into the TextViews with the same ids, from
 * occupation and job_format through the exp_ fields.
 */
package example.JOBBKKFAIR;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment3 extends Fragment {
	private static final String TAG = "TabWork";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View v = mInflater.inflate(R.layout.layout_work, null);

		// With no arguments Bundle, the layout is returned with its default text.
		if( this.getArguments() != null)
		{
			// A missing key only yields null, which setText shows as empty text. The catch is
			// reached mainly when a view id is absent from layout_work, because findViewById then
			// returns null. Fields set before that point keep their values.
			try {

				TextView occupationT= (TextView)v.findViewById(R.id.occupation);
				TextView job_formatT = (TextView)v.findViewById((R.id.job_format));
				TextView salary_startT = (TextView)v.findViewById((R.id.salary_start));
				TextView start_workT = (TextView)v.findViewById((R.id.start_work));
				TextView exp_startT = (TextView)v.findViewById((R.id.exp_start));
				TextView exp_endT = (TextView)v.findViewById((R.id.exp_end));
				TextView exp_nameT = (TextView)v.findViewById((R.id.exp_name));
				TextView exp_positionT = (TextView)v.findViewById((R.id.exp_position));
				TextView exp_salaryT = (TextView)v.findViewById((R.id.exp_salary));
				TextView exp_detailT = (TextView)v.findViewById((R.id.exp_detail));
				TextView exp_addressT = (TextView)v.findViewById((R.id.exp_address));


				occupationT.setText(getArguments().getString("occupation"));
				job_formatT.setText(getArguments().getString("job_format"));
				salary_startT.setText(getArguments().getString("salary_start"));
				start_workT.setText(getArguments().getString("start_work"));
				exp_startT.setText(getArguments().getString("exp_start"));
				exp_endT.setText(getArguments().getString("exp_end"));
				exp_nameT.setText(getArguments().getString("exp_name"));
				exp_positionT.setText(getArguments().getString("exp_position"));
				exp_salaryT.setText(getArguments().getString("exp_salary"));
				exp_detailT.setText(getArguments().getString("exp_detail"));
				exp_addressT.setText(getArguments().getString("exp_address"));



			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// The view is returned whether or not filling succeeded.
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}

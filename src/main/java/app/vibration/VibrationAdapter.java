/*
 * Lists vibration durations as radio rows and stores the chosen one under PREF_VIBRATION_DURATION
 * in the Split_Screen_Pref preferences. Binding checks the row whose duration equals the stored
 * value, which defaults to 200. A row click saves its duration, dismisses the settings dialog
 * through the listener, and rebinds every row so the check moves.
 */
package app.vibration;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SettingMainRef;

import eva.app.llc.splitscreen.R;

import java.util.ArrayList;

public class VibrationAdapter extends RecyclerView.Adapter<VibrationAdapter.VibrationViewHolder> {

    public SelectionListener listener;
    public Context context;
    /**
     * Kept by reference, not copied, so this adapter and the caller share the same list.
     */
    public ArrayList<VibrationItem> items;
    public View inflatedView;
    public SharedPreferences prefs;

    public VibrationAdapter(Context context, ArrayList<VibrationItem> vibrationItems, SelectionListener listener) {

        this.context = context;
        this.listener = listener;
        prefs = context.getSharedPreferences("Split_Screen_Pref", Context.MODE_PRIVATE);
        this.items = vibrationItems;
    }

    @Override
    public void onBindViewHolder(VibrationViewHolder holder, int position) {

        long currentVibrationDuration =
                prefs.getLong("PREF_VIBRATION_DURATION", 200);
        // Example: with 200 stored and items of 100, 200 and 400, only the second row is checked;
        // if no item matches, every row is unchecked.
        boolean checked = currentVibrationDuration == items.get(position).duration;
        holder.radioButton.setChecked(checked);
        holder.name_tv.setText(items.get(position).label);
    }

    @Override
    public VibrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflatedView =
                LayoutInflater.from(context)
                        .inflate(R.layout.layout_item_vibration, parent, false);
        return new VibrationViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Declares no methods; the click handler casts the listener to SettingMainRef, so any other
     * implementation throws ClassCastException on click.
     */
    public interface SelectionListener {
    }

    public static class VibrationItem {

        public String label;
        public long duration;

        public VibrationItem(String label, long duration) {

            this.label = label;
            this.duration = duration;
        }
    }

    public class VibrationViewHolder extends RecyclerView.ViewHolder {
        public TextView name_tv;
        public RadioButton radioButton;

        public VibrationViewHolder(View itemView) {

            super(itemView);
            name_tv = itemView.findViewById(R.id.pattern_name);
            radioButton = itemView.findViewById(R.id.pattern_radio);
            LinearLayout itemclicklistner = itemView.findViewById(R.id.itemclicklistner);
            itemclicklistner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at click time because the holder is reused for other
                    // rows.
                    VibrationItem item = items.get(getAdapterPosition());
                    SettingMainRef ref = (SettingMainRef) listener;
                    ref.activity.vibrationDialog.dismiss();
                    // apply writes to disk later but updates the in-memory value at once, so the
                    // rebind below already reads the new duration.
                    prefs.edit().putLong("PREF_VIBRATION_DURATION", item.duration)
                            .apply();
                    notifyDataSetChanged();
                }
            });
        }
    }
}

package com.garsaren.englishgame;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The level menu. Each row holds two levels, so the adapter gets the left cards' numbers 1, 3 ...
 * 33; the last row is coming soon.
 */
public class MainActivity extends AppCompatActivity {

    private MyRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<Integer> levels = new ArrayList<>();
        for (int level = 1; level <= 33; level += 2) {
            levels.add(level);
        }
        adapter = new MyRecyclerViewAdapter(this, levels);
        ((RecyclerView) findViewById(R.id.levels)).setAdapter(adapter);
    }

    // Rebinds on coming back, so levels opened and ratings won meanwhile show at once.
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}

package com.briletia.car.driver.home.smartcruise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briletia.base.dagger.BaseDaggerActivity;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;

/**
 * Full-screen navigation to a dispatch (cruise) task. The page itself is AiOrderTaskFragment,
 * which decides whether back may leave the task.
 */
public class AiOrderTaskActivity extends BaseDaggerActivity {

    public static final String KEY_TASK = "ai_order_task";

    /**
     * Does nothing without a context.
     */
    public static void start(@Nullable Context context, AiOrderTaskEntity taskEntity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AiOrderTaskActivity.class);
        intent.putExtra(KEY_TASK, taskEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_order_task);
        if (savedInstanceState == null) {
            AiOrderTaskEntity taskEntity = (AiOrderTaskEntity) getIntent().getSerializableExtra(KEY_TASK);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, AiOrderTaskFragment.newInstance(taskEntity))
                    .commit();
        }
    }

    /**
     * The task page decides first; when it lets go, BaseActivity closes the screen.
     */
    @Override
    public boolean onBackPressedImpl() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return fragment instanceof AiOrderTaskFragment && ((AiOrderTaskFragment) fragment).onBackPressedImpl();
    }
}

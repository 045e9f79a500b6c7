/*
 * Fills the injectable members of a ConversationActivity from two Dagger providers. create only
 * wraps the providers. Each injectMembers call then pulls one value from each provider and writes
 * it through the base-class helpers: the Android injector first, then the user repository.
 */
package app.conversation.injection;

import app.base.BaseDaggerActivityInjector;

import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ConversationActivityInjector implements MembersInjector<ConversationActivity> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<UserRepository> userRepository;

	public ConversationActivityInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<UserRepository> userRepository) {
		this.androidInjector = androidInjector;
		this.userRepository = userRepository;
	}

	public static MembersInjector<ConversationActivity> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<UserRepository> userRepository) {
		return new ConversationActivityInjector(androidInjector, userRepository);
	}

	@Override
	public void injectMembers(ConversationActivity instance) {
		// Providers are read at injection time, not at construction, so each injectMembers call
		// stores whatever value the providers yield at that moment.
		BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjector.get());
		BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepository.get());
	}
}

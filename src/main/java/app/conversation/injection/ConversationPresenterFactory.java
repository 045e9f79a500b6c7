/*
 * Builds ConversationPresenter instances for Dagger from three providers: the fragment, the user
 * repository and the config repository. get reads each provider once per call and passes the
 * values, in that order, to createPresenter, which calls the presenter constructor.
 * createPresenter can also be called directly when the three values are already at hand.
 */
package app.conversation.injection;

import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.car.driver.msglib.conversation.ConversationPresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationPresenterFactory implements Factory<ConversationPresenter> {

	public final Provider<ConversationFragment> conversation;
	public final Provider<UserRepository> userRepository;
	public final Provider<ConfigRepository> configRepository;

	public ConversationPresenterFactory(final Provider<ConversationFragment> conversation, final Provider<UserRepository> userRepository, final Provider<ConfigRepository> configRepository) {
		this.conversation = conversation;
		this.userRepository = userRepository;
		this.configRepository = configRepository;
	}

	public static ConversationPresenterFactory create(final Provider<ConversationFragment> conversation, final Provider<UserRepository> userRepository, final Provider<ConfigRepository> configRepository) {
		return new ConversationPresenterFactory(conversation, userRepository, configRepository);
	}

	public static ConversationPresenter createPresenter(final ConversationFragment conversation, final UserRepository userRepository, final ConfigRepository configRepository) {
		return new ConversationPresenter(conversation, userRepository, configRepository);
	}

	@Override
	public ConversationPresenter get() {
		// A new presenter is constructed on every get call, and each call reads all three
		// providers again.
		return createPresenter(conversation.get(), userRepository.get(), configRepository.get());
	}
}

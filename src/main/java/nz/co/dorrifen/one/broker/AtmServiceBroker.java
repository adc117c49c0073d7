/*
 * Loads ATM and branch lists either from the local database or from AtmFinderService, choosing by
 * network type and the age of the last update. fetchAtmsAndBranches starts GetAtmsAndBranchesTask
 * through FragmentTaskRunner; the task runs loadAtmsAndBranches in the background and hands the
 * map back unchanged. The map is keyed by DorrifenEntityType.ATM and BRANCH.
 */
package nz.co.dorrifen.one.broker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.activeandroid.util.Log;
import com.welveza.android.async.fragment.FragmentTask;
import com.welveza.android.util.NetworkUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.ATM;
import nz.co.dorrifen.one.model.Branch;
import nz.co.dorrifen.one.model.DorrifenEntityType;
import nz.co.dorrifen.one.service.AtmFinderService;
import nz.co.dorrifen.one.service.AtmFinderServiceImpl;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import tasks.FragmentTaskRunner;

public class AtmServiceBroker {

	private final String query;
	private final AtmFinderService atmFinderService;

	public AtmServiceBroker(String query) {
		this.atmFinderService = new AtmFinderServiceImpl();
		this.query = query;
	}

	public void fetchAtmsAndBranches(FragmentManager fragmentManager, String tag) {
		// 120000 ms is two minutes; the args bundle stays empty because the query is held on the
		// broker.
		long cacheTime = 120000L;
		Bundle queryArgs = new Bundle();
		FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, queryArgs, new GetAtmsAndBranchesTask());
	}

	Map<DorrifenEntityType, List> loadAtmsAndBranches() throws IOException {
		Map<DorrifenEntityType, List> entities;
		App app = App.getInstance();
		long lastUpdateTime = App.getInstance().getAppState().getLastAtmUpdateTime();
		// Counts as never updated when no timestamp is stored or the branch table is empty, which
		// forces a fetch on Wi-Fi and mobile.
		boolean lastUpdateTimeIsZero = lastUpdateTime == 0 || Branch.isDatabaseEmpty();

		NetworkUtil.NetworkState state = NetworkUtil.NetworkState.detectState(app);
		boolean fetchFromBackend;
		switch (state) {
		case WIFI:
			// Wi-Fi refreshes after 24 hours: an update 25 hours ago gives 90000000 > 86400000, so
			// data is fetched.
			fetchFromBackend = System.currentTimeMillis() - lastUpdateTime > 86400000L || lastUpdateTimeIsZero;
			break;
		case MOBILE:
			// Mobile data waits 14 days before refreshing.
			fetchFromBackend = System.currentTimeMillis() - lastUpdateTime > 1209600000L || lastUpdateTimeIsZero;
			break;
		case UNKNOWN:
			// An unknown network reuses stored data when there is any; with none it returns null,
			// and the task passes that null on.
			if (!lastUpdateTimeIsZero) {
				fetchFromBackend = false;
				break;
			}
			Log.d(AtmServiceBroker.class.getSimpleName(), "Unknown network ... returning null");
			return null;
		default:
			// Any other network state fetches only when nothing is stored.
			fetchFromBackend = lastUpdateTimeIsZero;
			break;
		}

		if (!fetchFromBackend) {
			entities = new HashMap<>();
			entities.put(DorrifenEntityType.ATM, ATM.getAll());
			entities.put(DorrifenEntityType.BRANCH, Branch.getAll());
		}
		else {
			Log.d(AtmServiceBroker.class.getSimpleName(), "Getting data from server ... " + query);
			entities = atmFinderService.fetchEntities(query, DorrifenEntityType.ATM, DorrifenEntityType.BRANCH);
		}
		return entities;
	}

	private static class GetAtmsAndBranchesTask extends
			FragmentTask<Void, Map<DorrifenEntityType, List>, Map<DorrifenEntityType, List>, ServiceError> {

		/**
		 * Being static, the task reaches the broker through App.getInstance(), so that broker's
		 * query is the one sent.
		 */
		@Override
		protected Map<DorrifenEntityType, List> doInBackground(Bundle params) throws IOException {
			return App.getInstance().getAtmServiceBroker().loadAtmsAndBranches();
		}

		@Override
		protected Map<DorrifenEntityType, List> onResult(Map<DorrifenEntityType, List> results) {
			return results;
		}

		@Override
		protected ServiceError onError(Throwable e) {
			// Any failure, including an IOException from the backend, becomes UnknownServiceError.
			return new UnknownServiceError(e);
		}

	}
}

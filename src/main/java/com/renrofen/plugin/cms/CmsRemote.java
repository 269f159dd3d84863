/*
 * Carries a content-service contract across processes over Android Binder. A caller-side Proxy
 * flattens each call into a Parcel, and a Stub's onTransact rebuilds the arguments and calls the
 * concrete implementation. Each interface method owns one fixed transaction code from 1 to 81. The
 * Proxy writes the descriptor, then the arguments in declaration order, sends them synchronously,
 * and reads back an exception header followed by any return value. onTransact must read the same
 * fields in the same order under the same code, so any signature change needs matching edits to
 * the interface, its Proxy method and its switch case. asInterface chooses between a same-process
 * object and a new Proxy.
 */
package com.renrofen.plugin.cms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.renrofen.plugin.cms.bean.CornerItem;
import com.renrofen.plugin.cms.bean.SearchCondition;

import java.util.List;
import java.util.Map;

/**
 * Contract served by Stub.onTransact on the receiving side and forwarded by Stub.Proxy on the
 * calling side. Several methods do not declare RemoteException. Their Proxy versions still pass
 * transport and remote failures to the caller, rethrown unchecked through sneakyThrow, so callers
 * of those methods get no compile-time reminder to handle them.
 */
public interface CmsRemote extends IInterface {
	/**
	 * Code 1. Only the descriptor is sent; the long the implementation returns is written after
	 * the no-exception header and read back as the result. No throws clause, so the Proxy rethrows
	 * a RemoteException unchecked.
	 */
	long requestToken() throws RemoteException;

	/**
	 * Code 2. Sends a single long and returns nothing. The call is still two-way, because transact
	 * uses flags 0: the Proxy blocks until the reply header arrives, and a remote exception
	 * reaches the caller.
	 */
	void release(long token);

	/**
	 * Code 3. After the long come key, action and extra as strings, then the callback's binder. No
	 * result is written, so only the exception header travels back.
	 */
	void reportEvent(long token, String key, String action, String extra,
			CmsCallback callback) throws RemoteException;

	/**
	 * Code 4. Same layout as reportEvent but with four trailing strings instead of one. The seven
	 * strings after the long must be read in exactly parameter order, since all of them are
	 * strings and a swap would go unnoticed.
	 */
	void reportPlayback(
			long token, String key, String action, String extra1,
			String extra2, String extra3, String extra4,
			CmsCallback callback
	) throws RemoteException;

	/**
	 * Code 5. The only call that neither sends nor returns a long: one string in, one string out.
	 * A null passes through writeString and readString and stays null on both legs.
	 */
	String lookupKey(String aliasUrl) throws RemoteException;

	/**
	 * Code 6. Overloaded by the single-argument registerCallback at code 47. This form writes the
	 * long before the binder. The two forms are kept apart on the wire only by their codes, since
	 * a Parcel carries no method signature.
	 */
	long registerCallback(long token, CmsCallback callback);

	/**
	 * Code 7. Same wire layout as the two-argument registerCallback: one long, the callback
	 * binder, and a long read back.
	 */
	long unsubscribe(long token, CmsCallback callback);

	/**
	 * Code 8. Layout is long, idKey, binder. It declares RemoteException, so its Proxy lets
	 * transport errors escape as the checked exception itself.
	 */
	long queryById(long token, String idKey, CmsCallback callback)
			throws RemoteException;

	/**
	 * Code 9. The boolean is sent as an int, 1 for true and 0 for false, placed after the third
	 * string. The Stub treats any nonzero int as true.
	 */
	long queryWithFlag(long token, String page, String plate,
			String slot, boolean useCache, CmsCallback callback);

	/**
	 * Code 10. One of two removeByTag overloads: this one sends three strings (page, plate, slot),
	 * the other sends two under code 15. Java picks the overload at compile time, and each
	 * overload maps to its own code.
	 */
	long removeByTag(long token, String page, String plate, String slot,
			CmsCallback callback);

	/**
	 * Code 11. Layout is long, three strings, binder, long result. The same shape is shared by
	 * many *ByTag calls, so only the transaction code tells them apart.
	 */
	long cancelByName(long token, String page, String plate,
			String name, CmsCallback callback);

	/**
	 * Code 12. Sends appKey and then channelId. Both are strings, so reordering them in only the
	 * Proxy or only onTransact would silently exchange the two values.
	 */
	long queryNav(long token, String appKey, String channelId,
			CmsCallback callback);

	/**
	 * Code 13. Unlike most calls of the same long-three-strings-binder shape, this one declares
	 * RemoteException, and its Proxy propagates it without sneakyThrow.
	 */
	long pauseByTag(long token, String page, String plate,
			String name, CmsCallback callback) throws RemoteException;

	/**
	 * Code 14. Carries nothing but the long and the callback binder, and returns a long.
	 */
	long cancel(long token, CmsCallback callback);

	/**
	 * Code 15. The two-string overload of removeByTag, sending page and plate only. The
	 * three-string form is code 10.
	 */
	long removeByTag(long token, String page, String plate,
			CmsCallback callback);

	/**
	 * Code 16. Layout is long, idKey, binder. Its Proxy rethrows RemoteException unchecked.
	 */
	long removeById(long token, String idKey, CmsCallback callback);

	/**
	 * Code 17. Three strings follow the long, in the order appKey, channelId, categoryId.
	 */
	long queryFilter(long token, String appKey, String channelId,
			String categoryId, CmsCallback callback);

	/**
	 * Code 18. Sends page and plate but no name, unlike cancelByName at code 11.
	 */
	long cancelByTag(long token, String page, String plate,
			CmsCallback callback);

	/**
	 * Code 19. Layout is long, page, plate, name, binder. No throws clause, so failures reach the
	 * caller unchecked.
	 */
	long stopByTag(long token, String page, String plate,
			String name, CmsCallback callback);

	/**
	 * Code 20. Although named with an Id suffix, it sends page and plate strings rather than an
	 * identifier. The Proxy declares and propagates RemoteException.
	 */
	long pauseById(long token, String page, String plate,
			CmsCallback callback) throws RemoteException;

	/**
	 * Code 21. Same layout as queryNav: appKey, then channelId, then the binder.
	 */
	long queryTerminalConfig(long token, String appKey, String channelId,
			CmsCallback callback) throws RemoteException;

	/**
	 * Code 22. Layout is long, three strings, binder. Failures are rethrown unchecked by the
	 * Proxy.
	 */
	long refreshByTag(long token, String page, String plate,
			String name, CmsCallback callback);

	/**
	 * Code 23. Same layout as refreshByTag under its own code.
	 */
	long syncByTag(long token, String page, String plate,
			String name, CmsCallback callback);

	/**
	 * Code 24. Same layout as refreshByTag under its own code.
	 */
	long flushByTag(long token, String page, String plate,
			String name, CmsCallback callback);

	/**
	 * Code 25. Fourteen strings follow the long, then the callback binder, then mode as the last
	 * string. Because mode comes after the binder, onTransact must call readStrongBinder before
	 * the final readString; moving mode in only one place would misread every field that follows
	 * it.
	 */
	long fetchAlbumPage(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, String childNumber, String pageSize, CmsCallback callback, String mode) throws RemoteException;

	/**
	 * Code 26. The SearchCondition travels behind an int presence flag. With 0, nothing else is
	 * written and the Stub passes null; with 1, the condition's own writeToParcel output follows.
	 * No throws clause on this method.
	 */
	long search(long token, String channelType, String region, SearchCondition condition, CmsCallback callback);

	/**
	 * Code 27. Sends page and plate despite the Id suffix. It declares RemoteException.
	 */
	long stopById(long token, String page, String plate, CmsCallback callback) throws RemoteException;

	/**
	 * Code 28. Layout is long, page, plate, name, binder. It declares RemoteException.
	 */
	long clearByTag(long token, String page, String plate, String name, CmsCallback callback) throws RemoteException;

	/**
	 * Code 29. Same layout as clearByTag. It declares RemoteException.
	 */
	long resetByTag(long token, String page, String plate, String name, CmsCallback callback) throws RemoteException;

	/**
	 * Code 30. Same layout as clearByTag. It does not declare RemoteException, so the Proxy
	 * rethrows it unchecked.
	 */
	long loadByTag(long token, String page, String plate, String name, CmsCallback callback);

	/**
	 * Code 31. Same layout as loadByTag. Failures are rethrown unchecked.
	 */
	long openByTag(long token, String page, String plate, String name, CmsCallback callback);

	/**
	 * Code 32. Layout is long, idKey, binder, like removeById at code 16.
	 */
	long cancelById(long token, String idKey, CmsCallback callback);

	/**
	 * Code 33. Sends page and plate after the long. No throws clause.
	 */
	long refreshById(long token, String page, String plate, CmsCallback callback);

	/**
	 * Code 34. Layout is long, page, plate, name, binder. It declares RemoteException.
	 */
	long closeByTag(long token, String page, String plate, String name, CmsCallback callback) throws RemoteException;

	/**
	 * Code 35. The boolean sits between the plate and corner strings as an int. The full order is
	 * page, plate, flag, corner, name.
	 */
	long queryFiltered(long token, String page, String plate, boolean excludeTemplate, String corner, String name, CmsCallback callback) throws RemoteException;

	/**
	 * Code 36. Takes only a page string, with no long or callback, and returns a typed list. A
	 * null list is written as length -1 and comes back null; an empty list comes back empty.
	 */
	List<CornerItem> getCornerItems(String page) throws RemoteException;

	/**
	 * Code 37. Returns one item behind a presence int: 0 gives null, and a nonzero value means a
	 * CornerItem payload follows.
	 */
	CornerItem getCornerItem(String cornerName) throws RemoteException;

	/**
	 * Code 38. Four strings follow the long, in the order channelId, region, type, page.
	 */
	long queryChannel(long token, String channelId, String region, String type, String page, CmsCallback callback) throws RemoteException;

	/**
	 * Code 39. Sends page, plate, updateType and position. Code 40 uses the same layout.
	 */
	long removeColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) throws RemoteException;

	/**
	 * Code 40. Same field order as removeColumn, under its own code.
	 */
	long cancelColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) throws RemoteException;

	/**
	 * Code 41. Layout is long, key, binder. The single-key calls at codes 51 and 66 to 81 share
	 * this layout.
	 */
	long pause(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 42. The third string is pageParam where the other *ByTag calls carry a name.
	 */
	long bindByTag(long token, String page, String plate, String pageParam, CmsCallback callback) throws RemoteException;

	/**
	 * Code 43. The third string is ruleId where removeColumn carries updateType. The position is
	 * the same.
	 */
	long pauseColumn(long token, String page, String plate, String ruleId, String position, CmsCallback callback) throws RemoteException;

	/**
	 * Code 44. The Column layout plus a trailing name string: page, plate, updateType, position,
	 * name.
	 */
	long queryColumn(long token, String page, String plate, String updateType, String position, String name, CmsCallback callback) throws RemoteException;

	/**
	 * Code 45. Sends page and plate after the long. It declares RemoteException.
	 */
	long syncById(long token, String page, String plate, CmsCallback callback) throws RemoteException;

	/**
	 * Code 46. Same layout as syncById.
	 */
	long flushById(long token, String page, String plate, CmsCallback callback) throws RemoteException;

	/**
	 * Code 47. Sends only the callback binder, with no long before it. Under this code the Stub
	 * reads nothing but the binder.
	 */
	long registerCallback(CmsCallback callback) throws RemoteException;

	/**
	 * Code 48. Sends page and plate after the long.
	 */
	long clearById(long token, String page, String plate, CmsCallback callback) throws RemoteException;

	/**
	 * Code 49. Same layout as clearById.
	 */
	long resetById(long token, String page, String plate, CmsCallback callback) throws RemoteException;

	/**
	 * Code 50. Same field order as removeColumn: page, plate, updateType, position.
	 */
	long resumeColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) throws RemoteException;

	/**
	 * Code 51. Layout is long, key, binder.
	 */
	long resume(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 52. The string list is written after source with writeStringList and rebuilt as an
	 * ArrayList. A null list comes back null, and the element order is kept.
	 */
	long queryByList(long token, String source, List<String> name, String region, String type, String page, CmsCallback callback) throws RemoteException;

	/**
	 * Code 53. Sends page and plate after the long.
	 */
	long loadById(long token, String page, String plate, CmsCallback callback) throws RemoteException;

	/**
	 * Code 54. After the long come twelve strings, then checkRoot and allMatch as ints, then eight
	 * more strings from status to matchValue, then the binder. The two ints must stay between
	 * quantity and status on both sides.
	 */
	long searchAdvanced(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, boolean checkRoot, boolean allMatch, String status, String term, String sortBy, String sortTerm, String max, String min, String matchType, String matchValue, CmsCallback callback) throws RemoteException;

	/**
	 * Code 55. Six strings after the long, subjectId through childList, with childList as a plain
	 * string here.
	 */
	long removeRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, CmsCallback callback) throws RemoteException;

	/**
	 * Code 56. Same layout as removeRecommend under its own code.
	 */
	long cancelRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, CmsCallback callback) throws RemoteException;

	/**
	 * Code 57. Sixteen strings after the long, subjectId through sortTerm, then the binder.
	 */
	long queryFullDetail(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, String status, String term, String sortBy, String sortTerm, CmsCallback callback) throws RemoteException;

	/**
	 * Code 58. Five strings, then childList as a List<String> sent with writeStringList, although
	 * childList is a single string in other calls.
	 */
	long queryByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) throws RemoteException;

	/**
	 * Code 59. Seven strings after the long, ending with recommentChild.
	 */
	long queryRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback) throws RemoteException;

	/**
	 * Code 60. Ten strings after the long, ending with genre.
	 */
	long queryAlbumList(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, CmsCallback callback) throws RemoteException;

	/**
	 * Code 61. Same layout as queryByIds, with a string list in the last data slot.
	 */
	long removeByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) throws RemoteException;

	/**
	 * Code 62. Same layout as queryRecommend: seven strings.
	 */
	long removeAlbum(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback) throws RemoteException;

	/**
	 * Code 63. Same sixteen-string layout as queryFullDetail under its own code.
	 */
	long removeFullDetail(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, String status, String term, String sortBy, String sortTerm, CmsCallback callback) throws RemoteException;

	/**
	 * Code 64. Same layout as queryByIds under its own code.
	 */
	long cancelByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) throws RemoteException;

	/**
	 * Code 65. Same seven-string layout as removeAlbum.
	 */
	long cancelAlbum(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback) throws RemoteException;

	/**
	 * Code 66. Layout is long, key, binder.
	 */
	long stop(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 67. Layout is long, key, binder.
	 */
	long refresh(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 68. Layout is long, key, binder.
	 */
	long sync(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 69. Layout is long, key, binder.
	 */
	long flush(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 70. Layout is long, key, binder.
	 */
	long clear(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 71. Layout is long, key, binder.
	 */
	long reset(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 72. Layout is long, key, binder.
	 */
	long load(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 73. The raw Map is sent with writeMap and arrives as a HashMap, whatever Map type the
	 * caller used. Every key and value must be a type Parcel.writeValue accepts, or writing fails
	 * in the caller's process. No throws clause.
	 */
	long queryByParams(long token, Map params, CmsCallback callback);

	/**
	 * Code 74. Same Map layout as queryByParams, but it declares RemoteException.
	 */
	long removeByParams(long token, Map params, CmsCallback callback) throws RemoteException;

	/**
	 * Code 75. Layout is long, key, binder.
	 */
	long open(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 76. Same Map layout as queryByParams. Failures are rethrown unchecked.
	 */
	long queryBlockRecommend(long token, Map params, CmsCallback callback);

	/**
	 * Code 77. Same Map layout as queryByParams under its own code.
	 */
	long queryRelatedRecommend(long token, Map params, CmsCallback callback);

	/**
	 * Code 78. Layout is long, key, binder.
	 */
	long close(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 79. Layout is long, key, binder.
	 */
	long bind(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 80. Layout is long, key, binder.
	 */
	long unbind(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Code 81, the highest code in use. A new method needs the next unused code added to the Proxy
	 * and to onTransact together.
	 */
	long attach(long token, String key, CmsCallback callback) throws RemoteException;

	/**
	 * Receiving half of the contract. A service extends it and implements every interface method,
	 * and the Binder framework delivers incoming calls to onTransact. Stub does not implement
	 * asBinder from IInterface, so a concrete subclass must supply it.
	 */
	abstract class Stub extends Binder implements CmsRemote {
		/**
		 * Interface token written first into every request and checked by enforceInterface. Both
		 * processes must use the identical string, or every call fails its token check.
		 */
		private static final String DESCRIPTOR = "com.renrofen.plugin.cms.CmsRemote";

		/**
		 * Turns a raw IBinder from a service connection into a usable CmsRemote. Returns null for
		 * a null binder; otherwise returns a local object or a new Proxy.
		 */
		public static CmsRemote asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				// The binder returns a local object here only if one was attached under this
				// descriptor in the same process. A non-null result lets calls skip parceling
				// entirely.
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				if (iin != null && iin instanceof CmsRemote) {
					CmsRemote in = (CmsRemote) iin;
					return in;
				} else {
					// A new Proxy is built on each call in this branch; no instance is cached.
					return new CmsRemote.Stub.Proxy(obj);
				}
			}
		}

		/**
		 * Dispatches one incoming transaction by its code: it checks the token, reads the
		 * arguments in the order the Proxy wrote them, calls the implementation, then writes a
		 * no-exception header and any result. If the implementation throws, control leaves
		 * onTransact before the header is written.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			// Holds the same string as DESCRIPTOR. The first three cases use the constant and the
			// rest use this local; both check the same token.
			String descriptor = DESCRIPTOR;
			// Every handled case leaves this true to report the code as consumed. Only the default
			// branch can change it.
			boolean _result = true;
			// Shared holder for the long results of every case that returns a long, written to the
			// reply right after the header.
			long _result1;
			switch (code) {
			case 1:
				// enforceInterface reads the token the Proxy wrote first and throws
				// SecurityException on a mismatch, before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				_result1 = this.requestToken();
				// The header must come before the result, because the Proxy's readException
				// consumes it first and only then reads the long.
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 2:
				data.enforceInterface(DESCRIPTOR);
				// The long is read and passed on directly. Nothing but the header is written back,
				// matching the void release.
				this.release(data.readLong());
				reply.writeNoException();
				break;
			case 3:
				data.enforceInterface(DESCRIPTOR);
				// The arguments are read in the order the Proxy wrote them: long, key, action,
				// extra, binder. The callback is rebuilt from the binder by
				// CmsCallback.Stub.asInterface.
				this.reportEvent(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			case 4:
				data.enforceInterface(descriptor);
				this.reportPlayback(data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			case 5:
				data.enforceInterface(descriptor);
				// A null string from the caller arrives as null, and a null result is written back
				// as null.
				String _result4 = this.lookupKey(data.readString());
				reply.writeNoException();
				reply.writeString(_result4);
				break;
			case 6:
				data.enforceInterface(descriptor);
				_result1 = this.registerCallback(data.readLong(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 7:
				data.enforceInterface(descriptor);
				_result1 = this.unsubscribe(data.readLong(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 8:
				data.enforceInterface(descriptor);
				_result1 = this.queryById(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 9:
				data.enforceInterface(descriptor);
				// The int written for useCache is turned back into a boolean here; any nonzero
				// value reads as true.
				_result1 = this.queryWithFlag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readInt() != 0,
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 10:
				data.enforceInterface(descriptor);
				// Three strings are read, so this resolves to the four-argument-plus-callback
				// removeByTag. Case 15 reads two strings for the other overload.
				_result1 = this.removeByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 11:
				data.enforceInterface(descriptor);
				_result1 = this.cancelByName(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 12:
				data.enforceInterface(descriptor);
				_result1 = this.queryNav(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 13:
				data.enforceInterface(descriptor);
				_result1 = this.pauseByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 14:
				data.enforceInterface(descriptor);
				// Only the long and the binder are read, matching cancel's two arguments.
				_result1 = this.cancel(data.readLong(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 15:
				data.enforceInterface(descriptor);
				// Two strings are read, which selects the shorter removeByTag overload at compile
				// time.
				_result1 = this.removeByTag(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 16:
				data.enforceInterface(descriptor);
				_result1 = this.removeById(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 17:
				data.enforceInterface(descriptor);
				_result1 = this.queryFilter(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 18:
				data.enforceInterface(descriptor);
				_result1 = this.cancelByTag(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 19:
				data.enforceInterface(descriptor);
				_result1 = this.stopByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 20:
				data.enforceInterface(descriptor);
				_result1 = this.pauseById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 21:
				data.enforceInterface(descriptor);
				_result1 = this.queryTerminalConfig(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 22:
				data.enforceInterface(descriptor);
				_result1 = this.refreshByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 23:
				data.enforceInterface(descriptor);
				_result1 = this.syncByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 24:
				data.enforceInterface(descriptor);
				_result1 = this.flushByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 25:
				data.enforceInterface(descriptor);
				// Fourteen strings are read, then the binder, then mode last. Java evaluates
				// arguments left to right, so these reads follow the Proxy's write order exactly.
				_result1 = this.fetchAlbumPage(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()),
						data.readString());
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 26:
				data.enforceInterface(descriptor);
				// The presence int decides the third argument. If it is 0, no SearchCondition
				// bytes follow and null is passed; otherwise the CREATOR rebuilds the condition
				// from the next bytes. The binder is read only after that.
				_result1 = this.search(data.readLong(), data.readString(),
						data.readString(),
						data.readInt() != 0
								? SearchCondition.CREATOR.createFromParcel(data)
								: null,
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 27:
				data.enforceInterface(descriptor);
				_result1 = this.stopById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 28:
				data.enforceInterface(descriptor);
				_result1 = this.clearByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 29:
				data.enforceInterface(descriptor);
				_result1 = this.resetByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 30:
				data.enforceInterface(descriptor);
				_result1 = this.loadByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 31:
				data.enforceInterface(descriptor);
				_result1 = this.openByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 32:
				data.enforceInterface(descriptor);
				_result1 = this.cancelById(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 33:
				data.enforceInterface(descriptor);
				_result1 = this.refreshById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 34:
				data.enforceInterface(descriptor);
				_result1 = this.closeByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 35:
				data.enforceInterface(descriptor);
				// The boolean for excludeTemplate is read between the second and third strings,
				// matching where the Proxy wrote the int.
				_result1 = this.queryFiltered(data.readLong(), data.readString(),
						data.readString(), data.readInt() != 0,
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 36:
				data.enforceInterface(descriptor);
				// Takes the page string only; no token or callback is involved under this code.
				List<CornerItem> _result5 = this.getCornerItems(data.readString());
				reply.writeNoException();
				// A null list is written as length -1, and the Proxy's createTypedArrayList turns
				// that back into null.
				reply.writeTypedList(_result5);
				break;
			case 37:
				data.enforceInterface(descriptor);
				CornerItem _result6 = this.getCornerItem(data.readString());
				reply.writeNoException();
				// The presence int tells the Proxy whether a CornerItem follows, so a null result
				// costs one int and no payload.
				if (_result6 != null) {
					reply.writeInt(1);
					// Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
					// value.
					_result6.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case 38:
				data.enforceInterface(descriptor);
				_result1 = this.queryChannel(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 39:
				data.enforceInterface(descriptor);
				_result1 = this.removeColumn(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 40:
				data.enforceInterface(descriptor);
				_result1 = this.cancelColumn(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 41:
				data.enforceInterface(descriptor);
				_result1 = this.pause(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 42:
				data.enforceInterface(descriptor);
				_result1 = this.bindByTag(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 43:
				data.enforceInterface(descriptor);
				_result1 = this.pauseColumn(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 44:
				data.enforceInterface(descriptor);
				_result1 = this.queryColumn(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 45:
				data.enforceInterface(descriptor);
				_result1 = this.syncById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 46:
				data.enforceInterface(descriptor);
				_result1 = this.flushById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 47:
				data.enforceInterface(descriptor);
				// This code reads no long, only a binder, matching the one-argument
				// registerCallback.
				_result1 = this.registerCallback(CmsCallback.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 48:
				data.enforceInterface(descriptor);
				_result1 = this.clearById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 49:
				data.enforceInterface(descriptor);
				_result1 = this.resetById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 50:
				data.enforceInterface(descriptor);
				_result1 = this.resumeColumn(data.readLong(), data.readString(),
						data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 51:
				data.enforceInterface(descriptor);
				_result1 = this.resume(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 52:
				data.enforceInterface(descriptor);
				// The list sits between source and region and is rebuilt with
				// createStringArrayList; a -1 length gives null.
				_result1 = this.queryByList(data.readLong(), data.readString(),
						data.createStringArrayList(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 53:
				data.enforceInterface(descriptor);
				_result1 = this.loadById(data.readLong(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 54:
				data.enforceInterface(descriptor);
				// Twelve strings, two ints turned into booleans (checkRoot, then allMatch), eight
				// strings, then the binder, in the same left-to-right order as the Proxy's writes.
				_result1 = this.searchAdvanced(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readInt() != 0, data.readInt() != 0,
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 55:
				data.enforceInterface(descriptor);
				_result1 = this.removeRecommend(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 56:
				data.enforceInterface(descriptor);
				_result1 = this.cancelRecommend(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 57:
				data.enforceInterface(descriptor);
				// Sixteen strings are read before the binder, so a length mismatch with the Proxy
				// would shift every field after it.
				_result1 = this.queryFullDetail(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 58:
				data.enforceInterface(descriptor);
				// After five strings the sixth field is a string list, not a single string as in
				// cases 55 and 59.
				_result1 = this.queryByIds(data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.createStringArrayList(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 59:
				data.enforceInterface(descriptor);
				_result1 = this.queryRecommend(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 60:
				data.enforceInterface(descriptor);
				_result1 = this.queryAlbumList(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 61:
				data.enforceInterface(descriptor);
				_result1 = this.removeByIds(data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.createStringArrayList(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 62:
				data.enforceInterface(descriptor);
				_result1 = this.removeAlbum(data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 63:
				data.enforceInterface(descriptor);
				_result1 = this.removeFullDetail(data.readLong(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 64:
				data.enforceInterface(descriptor);
				_result1 = this.cancelByIds(data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.createStringArrayList(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 65:
				data.enforceInterface(descriptor);
				_result1 = this.cancelAlbum(data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						data.readString(), data.readString(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 66:
				data.enforceInterface(descriptor);
				_result1 = this.stop(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 67:
				data.enforceInterface(descriptor);
				_result1 = this.refresh(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 68:
				data.enforceInterface(descriptor);
				_result1 = this.sync(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 69:
				data.enforceInterface(descriptor);
				_result1 = this.flush(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 70:
				data.enforceInterface(descriptor);
				_result1 = this.clear(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 71:
				data.enforceInterface(descriptor);
				_result1 = this.reset(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 72:
				data.enforceInterface(descriptor);
				_result1 = this.load(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 73:
				data.enforceInterface(descriptor);
				// The map is read with the class loader of the running Stub subclass, which
				// resolves any Parcelable or Serializable value classes stored in it. It is
				// delivered as a HashMap.
				_result1 = this.queryByParams(data.readLong(),
						data.readHashMap(this.getClass().getClassLoader()),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 74:
				data.enforceInterface(descriptor);
				// Same map decoding as case 73, dispatched to removeByParams.
				_result1 = this.removeByParams(data.readLong(),
						data.readHashMap(this.getClass().getClassLoader()),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 75:
				data.enforceInterface(descriptor);
				_result1 = this.open(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 76:
				data.enforceInterface(descriptor);
				// Same map decoding as case 73, dispatched to queryBlockRecommend.
				_result1 = this.queryBlockRecommend(data.readLong(),
						data.readHashMap(this.getClass().getClassLoader()),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 77:
				data.enforceInterface(descriptor);
				// Same map decoding as case 73, dispatched to queryRelatedRecommend.
				_result1 = this.queryRelatedRecommend(data.readLong(),
						data.readHashMap(this.getClass().getClassLoader()),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 78:
				data.enforceInterface(descriptor);
				_result1 = this.close(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 79:
				data.enforceInterface(descriptor);
				_result1 = this.bind(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 80:
				data.enforceInterface(descriptor);
				_result1 = this.unbind(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			case 81:
				data.enforceInterface(descriptor);
				_result1 = this.attach(data.readLong(), data.readString(),
						CmsCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeLong(_result1);
				break;
			// This code equals IBinder.INTERFACE_TRANSACTION, with which a client asks for the
			// interface name. It is answered with the descriptor alone, with no token check and no
			// exception header.
			case 1598968902:
				reply.writeString(descriptor);
				break;
			default:
				// Unknown codes go to Binder.onTransact, and its boolean becomes the result, so
				// unhandled codes are not silently reported as consumed.
				_result = super.onTransact(code, data, reply, flags);
			}

			return _result;
		}

		/**
		 * Calling side: each method serializes its arguments into a pooled Parcel, sends it
		 * synchronously to the remote binder under the method's fixed code, and decodes the reply.
		 * Methods without a RemoteException clause wrap their body in a try that rethrows through
		 * sneakyThrow.
		 */
		private static final class Proxy implements CmsRemote {
			/**
			 * The target binder received from asInterface. Every transact call goes through it,
			 * and asBinder returns it unchanged.
			 */
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			/**
			 * Returns the wrapped binder, so passing this Proxy to another call sends the original
			 * remote reference rather than a new one.
			 */
			@Override
			public final IBinder asBinder() {
				return this.remote;
			}

			/**
			 * Shows the pattern every long-returning Proxy method follows: obtain two parcels,
			 * write the token and arguments, transact, read the header, read the long, and recycle
			 * both parcels in finally.
			 */
			@Override
			public final long requestToken() {
				try {
					// Both parcels come from the platform pool, so they must be recycled exactly
					// once; the finally block below does that.
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						// The descriptor goes first because onTransact calls enforceInterface
						// before reading anything else.
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						// Flags 0 make this a blocking two-way call: the thread waits until the
						// remote onTransact has returned and filled the reply.
						this.remote.transact(1, _data, _reply, 0);
						// Reads the header written by writeNoException. If the remote side
						// recorded an exception instead, it is rethrown here and the long is never
						// read.
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						// Recycling happens even when transact or readException throws, which
						// keeps the pool from leaking parcels on failure.
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					// The catch surrounds the inner finally, so both parcels are already recycled
					// when the exception is rethrown unchanged.
					throw sneakyThrow(e);
				}
			}

			@Override
			public final void release(long token) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						this.remote.transact(2, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final void reportEvent(long token, String key, String action, String extra,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeString(action);
					_data.writeString(extra);
					// A null callback is sent as a null binder rather than skipped, which keeps
					// the field count fixed for the reader in onTransact.
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(3, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			@Override
			public final void reportPlayback(long token, String key, String action, String extra1, String extra2, String extra3, String extra4,
					 CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeString(action);
					_data.writeString(extra1);
					_data.writeString(extra2);
					_data.writeString(extra3);
					_data.writeString(extra4);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					// Code 4 must match case 4 in onTransact, where the same seven strings are
					// read before the binder.
					this.remote.transact(4, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			@Override
			public final String lookupKey(String aliasUrl)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				String _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeString(aliasUrl);
					this.remote.transact(5, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long registerCallback(long token, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(6, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long unsubscribe(long token, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(7, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long queryById(long token, String idKey,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(idKey);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(8, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryWithFlag(long token, String page,
					String plate, String slot, boolean useCache,
					CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(slot);
						// The boolean is widened to an int, since it is read back with readInt in
						// onTransact.
						_data.writeInt(useCache ? 1 : 0);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(9, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long removeByTag(long token, String page, String plate,
					String slot, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(slot);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(10, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long cancelByName(long token, String page, String plate,
					String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(11, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long queryNav(long token, String appKey, String channelId,
					CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(appKey);
						_data.writeString(channelId);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(12, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long pauseByTag(long token, String page, String plate,
					String name, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(name);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(13, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long cancel(long token, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(14, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long removeByTag(long token, String page, String plate, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(15, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long removeById(long token, String idKey, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(idKey);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(16, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long queryFilter(long token, String appKey, String channelId, String categoryId, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(appKey);
						_data.writeString(channelId);
						_data.writeString(categoryId);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(17, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long cancelByTag(long token, String page, String plate,
					CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(18, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long stopByTag(long token, String page, String plate,
					String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(19, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long pauseById(long token, String page, String plate, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(20, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryTerminalConfig(long token, String appKey, String channelId,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(appKey);
					_data.writeString(channelId);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(21, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long refreshByTag(long token, String page, String plate,
					String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(22, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long syncByTag(long token, String page, String plate,
					String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(23, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long flushByTag(long token, String page, String plate,
					String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(24, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long fetchAlbumPage(long token, String subjectId, String region, String shotScene,
					String definition, String type, String childList, String recommentChild, String childNameOrClassify,
					String sortType, String genre, String year, String quantity, String childNumber, String pageSize,
					CmsCallback callback, String mode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeString(childNameOrClassify);
					_data.writeString(sortType);
					_data.writeString(genre);
					_data.writeString(year);
					_data.writeString(quantity);
					_data.writeString(childNumber);
					_data.writeString(pageSize);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					// mode follows the binder; moving this write above the binder without changing
					// case 25 would put mode where the binder is expected.
					_data.writeString(mode);
					this.remote.transact(25, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long search(long token, String channelType, String region, SearchCondition condition, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(channelType);
						_data.writeString(region);
						if (condition != null) {
							_data.writeInt(1);
							// Flag 0 is a plain write, with no return-value marking as in the
							// CornerItem reply.
							condition.writeToParcel(_data, 0);
						} else {
							// Only the 0 marker is written for a null condition, and the binder
							// follows right after it.
							_data.writeInt(0);
						}

						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(26, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long stopById(long token, String page, String plate, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(27, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long clearByTag(long token, String page, String plate, String name, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(name);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(28, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long resetByTag(long token, String page, String plate, String name, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(name);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(29, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long loadByTag(long token, String page, String plate, String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(30, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long openByTag(long token, String page, String plate,
					String name, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeString(name);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(31, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long cancelById(long token, String idKey, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(idKey);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(32, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long refreshById(long token, String page, String plate, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeString(page);
						_data.writeString(plate);
						_data.writeStrongBinder(callback != null ? callback
								.asBinder() : null);
						this.remote.transact(33, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long closeByTag(long token, String page, String plate, String name, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(name);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(34, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryFiltered(long token, String page, String plate, boolean excludeTemplate, String corner, String name,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeInt(excludeTemplate ? 1 : 0);
					_data.writeString(corner);
					_data.writeString(name);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(35, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final List<CornerItem> getCornerItems(String page)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				List<CornerItem> _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeString(page);
					this.remote.transact(36, _data, _reply, 0);
					_reply.readException();
					// Builds an ArrayList from the typed entries; a -1 length written for a null
					// list yields null.
					_result = _reply.createTypedArrayList(CornerItem.CREATOR);
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final CornerItem getCornerItem(String cornerName)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				CornerItem _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeString(cornerName);
					this.remote.transact(37, _data, _reply, 0);
					_reply.readException();
					// A 0 presence int means the remote returned null, and no CornerItem bytes
					// follow.
					if (_reply.readInt() != 0) {
						_result = CornerItem.CREATOR
								.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryChannel(long token, String channelId, String region, String type, String page, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(channelId);
					_data.writeString(region);
					_data.writeString(type);
					_data.writeString(page);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(38, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long removeColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(updateType);
					_data.writeString(position);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(39, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long cancelColumn(long token, String page, String plate, String updateType,
					String position, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(updateType);
					_data.writeString(position);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(40, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long pause(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(41, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long bindByTag(long token, String page, String plate, String pageParam, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(pageParam);
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(42, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long pauseColumn(long token, String page, String plate, String ruleId, String position, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(ruleId);
					_data.writeString(position);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(43, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final long queryColumn(long token, String page, String plate, String updateType, String position, String name, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(updateType);
					_data.writeString(position);
					_data.writeString(name);
					_data.writeStrongBinder(callback != null
							? callback.asBinder() : null);
					this.remote.transact(44, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final long syncById(long token, String page, String plate, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(45, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final long flushById(long token, String page, String plate, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(46, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final long registerCallback(CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(47, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final long clearById(long token, String page, String plate, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(48, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long resetById(long token, String page, String plate, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(49, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long resumeColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeString(updateType);
					_data.writeString(position);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(50, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long resume(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(51, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryByList(long token, String source, List<String> name, String region, String type, String page, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(source);
					_data.writeStringList(name);
					_data.writeString(region);
					_data.writeString(type);
					_data.writeString(page);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(52, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long loadById(long token, String page, String plate, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(page);
					_data.writeString(plate);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(53, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long searchAdvanced(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild,
					String childNameOrClassify, String sortType, String genre, String year,
					String quantity, boolean checkRoot, boolean allMatch, String status, String term,
					String sortBy, String sortTerm, String max, String min, String matchType,
					String matchValue, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeString(childNameOrClassify);
					_data.writeString(sortType);
					_data.writeString(genre);
					_data.writeString(year);
					_data.writeString(quantity);
					// checkRoot must be written before allMatch, because case 54 reads the two
					// ints in that order.
					_data.writeInt(checkRoot ? 1 : 0);
					_data.writeInt(allMatch ? 1 : 0);
					_data.writeString(status);
					_data.writeString(term);
					_data.writeString(sortBy);
					_data.writeString(sortTerm);
					_data.writeString(max);
					_data.writeString(min);
					_data.writeString(matchType);
					_data.writeString(matchValue);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(54, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long removeRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(55, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long cancelRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(56, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryFullDetail(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild,
					String childNameOrClassify, String sortType, String genre, String year,
					String quantity, String status, String term, String sortBy, String sortTerm,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeString(childNameOrClassify);
					_data.writeString(sortType);
					_data.writeString(genre);
					_data.writeString(year);
					_data.writeString(quantity);
					_data.writeString(status);
					_data.writeString(term);
					_data.writeString(sortBy);
					_data.writeString(sortTerm);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(57, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeStringList(childList);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(58, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(59, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryAlbumList(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild,
					 String childNameOrClassify, String sortType, String genre, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeString(childNameOrClassify);
					_data.writeString(sortType);
					_data.writeString(genre);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(60, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long removeByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeStringList(childList);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(61, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long removeAlbum(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(62, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long removeFullDetail(long token, String subjectId, String region, String shotScene, String definition, String type,
					String childList, String recommentChild, String childNameOrClassify, String sortType,
					String genre, String year, String quantity, String status, String term,
					String sortBy, String sortTerm, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeString(childNameOrClassify);
					_data.writeString(sortType);
					_data.writeString(genre);
					_data.writeString(year);
					_data.writeString(quantity);
					_data.writeString(status);
					_data.writeString(term);
					_data.writeString(sortBy);
					_data.writeString(sortTerm);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(63, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long cancelByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeStringList(childList);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(64, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long cancelAlbum(long token, String subjectId, String region, String shotScene,
					String definition, String type, String childList, String recommentChild,
					CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(subjectId);
					_data.writeString(region);
					_data.writeString(shotScene);
					_data.writeString(definition);
					_data.writeString(type);
					_data.writeString(childList);
					_data.writeString(recommentChild);
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(65, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long stop(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(66, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long refresh(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(67, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long sync(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(68, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long flush(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(69, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long clear(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(70, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long reset(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(71, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long load(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(72, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryByParams(long token, Map params, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeMap(params);
						_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
						this.remote.transact(73, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long removeByParams(long token, Map params, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeMap(params);
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(74, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long open(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(75, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long queryBlockRecommend(long token, Map params, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeMap(params);
						_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
						this.remote.transact(76, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long queryRelatedRecommend(long token, Map params, CmsCallback callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();

					long _result;
					try {
						_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
						_data.writeLong(token);
						_data.writeMap(params);
						_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
						this.remote.transact(77, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readLong();
					} finally {
						_reply.recycle();
						_data.recycle();
					}

					return _result;
				} catch (RemoteException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public final long close(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(78, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long bind(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(79, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long unbind(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(80, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public final long attach(long token, String key, CmsCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				long _result;
				try {
					_data.writeInterfaceToken(CmsRemote.Stub.DESCRIPTOR);
					_data.writeLong(token);
					_data.writeString(key);
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					this.remote.transact(81, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			// Rethrows a checked exception from methods that do not declare it.
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// The cast to T is erased at runtime, so the original exception object is thrown
				// as is and the method never returns normally. Callers write throw in front of the
				// call only to satisfy the compiler's return-path checks.
				throw (T) thrown;
			}
		}
	}
}

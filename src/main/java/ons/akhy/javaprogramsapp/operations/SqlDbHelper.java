/*
 * Creates and upgrades the SQLite database holding the tutorial content, taking its name, version,
 * table name and SQL text from the shared properties. On first open it creates the table and fills
 * it with one INSERT built from the content XML asset. When the version rises it drops the table
 * and repeats that creation.
 */
package ons.akhy.javaprogramsapp.operations;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlDbHelper  extends SQLiteOpenHelper {
	
	/**
	 * These constants are read once, when the class is first initialized, so props must be loaded
	 * before then or the defaults are used; the create and drop statements default to empty text.
	 */
	private static final String DATABASE_NAME = CommonHelper.props.getProperty("DataBaseName","tutorAppFw");
	private static final int DATABASE_VERSION = Integer.parseInt(CommonHelper.props.getProperty("DataBaseVersion","2"));
	private static final String TUTORCONTENT_XML = CommonHelper.props.getProperty("TutorContentXMLFileName","TutorContent.xml");
	private static final String TABLE_NAME_TABLE1 = CommonHelper.props.getProperty("TutorContentTableName","TUTORCONTENT");
	private static final String CREATE_TABLE_TUTORCONTENT = CommonHelper.props.getProperty("CreateTutorContentTable","");
	
	/**
	 * Fills the {TableName} placeholder in the configured drop statement with the table name.
	 */
	private static final String DROP_TABLE_1 = CommonHelper.props.getProperty("DropTable","").replace("{TableName}", TABLE_NAME_TABLE1);
	private Context context;
	
	public SqlDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			CommonHelper CH = new CommonHelper();
			db.execSQL(CREATE_TABLE_TUTORCONTENT);
			// Five columns per row: four attributes and the element's text.
			db.execSQL(CH.parseXMLReturnInsertStatementType2(this.context, TUTORCONTENT_XML,TABLE_NAME_TABLE1,5));
		}catch (SQLException e) {
			e.printStackTrace();
			CommonHelper.mobileMessagePreview(context, "SQLException onCreate Method"+e);
			// Thrown on, so the version is not committed and the next open creates the table again.
			throw e;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try{
			// Dropping discards all existing rows; onCreate then rebuilds the table from the XML
			// asset.
			db.execSQL(DROP_TABLE_1);
			onCreate(db);
		}catch (SQLException e) {
			e.printStackTrace();
			CommonHelper.mobileMessagePreview(context, "SQLException onUpgrade Method"+e);
			throw e;
		}
	}			
}

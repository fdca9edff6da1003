/*
 * Static helpers for an Android app that read SQL text, XML data and files and turn them into
 * strings, lists or toasts. initializeConfigFileToProps loads an asset properties file into the
 * shared props, which returnCursor later reads to find the SQL text for a key, so loading must
 * come first for a key to resolve. The two XML parsers turn an asset's elements into one multi-row
 * INSERT statement. cursorToRowList turns a query result into a RowList of Row maps, which the
 * lookup helpers then search. The remaining methods filter string arrays, format program rows as
 * text and write that text to files.
 */
package ons.akhy.javaprogramsapp.operations;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Properties;

import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CommonHelper {
	
	/**
	 * Shared by every caller: filled by initializeConfigFileToProps and read by returnCursor;
	 * loading again merges keys, and a later value for the same key replaces the earlier one.
	 */
	public static Properties props = new Properties();
	public static void initializeConfigFileToProps(Context con,String propertyFileName) {
		AssetManager am = con.getAssets();
		// The asset stream is closed by try-with-resources; an IOException is only printed, so
		// props keeps whatever it held before.
		try (InputStream in = am.open(propertyFileName)) {
			props.load(in);
		} catch (IOException e) {
			System.out.println("IOException: "+e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Waits timeout milliseconds on the calling thread; an interruption is printed and swallowed,
	 * so the caller does not see it.
	 */
	public void sleepThread(int timeout){
		try {
			Thread.sleep(timeout);
		} catch (Exception e) {
			System.out.println("Exception: sleep_thread(int timeout) "+e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Each start tag becomes one parenthesised row made of its first rowIndex attribute values,
	 * each quoted and with single quotes doubled. For example, a="1" b="x'y" with rowIndex 2 gives
	 * ('1','x''y'). On a parse or IO error, the text built so far is returned instead of an
	 * exception.
	 */
	public String parseXMLReturnInsertStatementType1(Context con,String xmlFileName,String tableName,int rowIndex){
		StringBuilder InsertStatement = new StringBuilder(500);
		int ContentIndirectID=0;
		try {
				InsertStatement.append("INSERT INTO "+tableName+ " VALUES ");
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			    factory.setNamespaceAware(true);
			    XmlPullParser xpp = factory.newPullParser();
			    AssetManager am = con.getAssets();
			    InputStream in = am.open(xmlFileName);
			    xpp.setInput(in, null);
			    int eventType = xpp.getEventType();
			    while (eventType != XmlPullParser.END_DOCUMENT) {
			    	if(eventType==XmlPullParser.START_TAG){
			    		ContentIndirectID=ContentIndirectID+1;
			    		InsertStatement.append("(");
			    		for(int i = 0; i < rowIndex; i++)
			            {
			    			// String.valueOf turns a null attribute value into the text null,
			    			// which is then quoted like any other value.
			    			InsertStatement.append("'"+String.valueOf(xpp.getAttributeValue(i)).replace("'", "''")+"'");
			    			if(i+1 < rowIndex){
			    				InsertStatement.append(",");
			    			}
				        }
			    	}
			    	eventType = xpp.next();
			    	// skip the end tag so the next start tag closes the previous row
			    	if(eventType == XmlPullParser.END_TAG){
			    		eventType = xpp.next();
			    	}
			    	// A row is closed only when another start tag follows, so the last row stays
			    	// open for the ");" appended after the loop. Two rows therefore read
			    	// ('1','a'),('2','b'); with nothing added between them.
			    	if(eventType == XmlPullParser.START_TAG && ContentIndirectID>0){
			    		InsertStatement.append("),");
			    	}
			    }
			    in.close();
			    InsertStatement.append(");");
		}catch (XmlPullParserException e) {
			e.printStackTrace();
			System.out.println("Exception: XmlPullParserException "+e);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Exception: IOException "+e);
		}
		return InsertStatement.toString();
	}
	
	/**
	 * Builds the same INSERT text as Type1, but only rowIndex-1 columns come from attributes. For
	 * example, <p id="7" t="A">it's</p> with rowIndex 3 gives ('7','A','it''s').
	 */
	public String parseXMLReturnInsertStatementType2(Context con,String xmlFileName,String tableName,int rowIndex){
		StringBuilder InsertStatement = new StringBuilder(500);
		int ContentIndirectID=0;
		try {
				InsertStatement.append("INSERT INTO "+tableName+ " VALUES ");
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			    factory.setNamespaceAware(true);
			    XmlPullParser xpp = factory.newPullParser();
			    AssetManager am = con.getAssets();
			    InputStream in = am.open(xmlFileName);
			    xpp.setInput(in, null);
			    int eventType = xpp.getEventType();
			    while (eventType != XmlPullParser.END_DOCUMENT) {
			    	if(eventType==XmlPullParser.START_TAG){
			    		ContentIndirectID=ContentIndirectID+1;
			    		InsertStatement.append("(");
			    		for(int i = 0; i < rowIndex; i++){
			    			// the last column is the element's text, the others are attributes
			    			if(i==rowIndex-1){
			    				// nextText leaves the parser on this element's end tag, so the
			    				// next() that follows moves past it to the next event.
			    				InsertStatement.append("'"+xpp.nextText().replace("'", "''")+"'");
			    			}else{
			    				InsertStatement.append("'"+String.valueOf(xpp.getAttributeValue(i)).replace("'", "''")+"'");
			    			}
				    		if(i+1 < rowIndex){
				    			InsertStatement.append(",");
				    		}
			    		}
			    	}
			    	eventType = xpp.next();
			    	// skip the end tag so the next start tag closes the previous row
			    	if(eventType == XmlPullParser.END_TAG){
			    		eventType = xpp.next();
			    	}
			    	if(eventType == XmlPullParser.START_TAG && ContentIndirectID>0){
			    		InsertStatement.append("),");
			    	}
			    }
			    in.close();
			    InsertStatement.append(");");
		}catch (XmlPullParserException e) {
			e.printStackTrace();
			System.out.println("Exception: XmlPullParserException "+e);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Exception: IOException "+e);
		}
		return InsertStatement.toString();
	}

	/**
	 * Shows the text as a long-duration toast; it must be called where a toast can be shown.
	 */
	public static void mobileMessagePreview(Context context,String messageText) {
		Toast.makeText(context,messageText, Toast.LENGTH_LONG).show();		
	}
	
	/**
	 * Maps each column name to the cell read as a string, one Row per cursor row, in cursor order.
	 * The cursor is closed in the finally block even on failure, so callers must not reuse it.
	 */
	public static DataVariables.RowList cursorToRowList(Cursor thatCursor) {
		DataVariables.RowList rowList = new DataVariables.RowList();
		String[] tableColumnNames = thatCursor.getColumnNames(); 
		try {
			while(thatCursor!=null && thatCursor.moveToNext()) {
				DataVariables.Row tempRow = new DataVariables.Row();
				for(int i=0;i<tableColumnNames.length;i++) {
					tempRow.put(thatCursor.getColumnName(i), thatCursor.getString(i));
				}
				rowList.add(tempRow);
			}
		} finally {
			thatCursor.close();
		}
		return rowList;
	}
	
	/**
	 * The SQL text comes from props under the given key. The returned cursor is open and owned by
	 * the caller; cursorToRowList closes it.
	 */
	public static Cursor returnCursor(String ConfigPropertiesKey, SqlDbHelper dbHelper) {
		SQLiteDatabase db = dbHelper.getWritableDatabase(); 
	    return db.rawQuery(props.getProperty(ConfigPropertiesKey), null);
	}
	
	public static Object returnSpecificValueInRowList(DataVariables.RowList rowList,int rowListIndex,Object columnHeadingOrKey){
		//here rowList is list of rows
		//rowListIndex is the index of row in the list of rows
		//columnHeadingOrKey is the column
		return rowList.get(rowListIndex).get(columnHeadingOrKey);
	}
	
	/**
	 * Unlike String.valueOf, a null input gives null rather than the text null.
	 */
	public static String objectToString(Object obj){
		String ret=null;
		if(obj!=null){
			ret = obj.toString();
		}
		return ret;
	}
	
	/**
	 * Returns the first row whose column exactly equals value, comparing case by case. It returns
	 * null when nothing matches or when any argument is null or empty.
	 */
	public static DataVariables.Row returnSpecificRowInRowList(String key,String value,DataVariables.RowList rowList){
		//key is column name
		//value is value for that column
		//rowList is list of rows
		DataVariables.Row resultRow = null;
		if(key!=null && value!=null && rowList!=null && !key.isEmpty() && !value.isEmpty() && !rowList.isEmpty() ){ 
			for(DataVariables.Row testRow : rowList){
				if(testRow.get(key).equals(value)){
					resultRow = testRow;
					break;
				}
			}
		}
		return resultRow;
	}
	
	
	/**
	 * Case-insensitive substring filter done in two passes: the first counts matches so the second
	 * can fill an array of exactly that size. For example, "ar" over {"Array","Loop","Star"}
	 * counts 2 and returns {"Array","Star"}.
	 */
	public static String[] returnSearchResults(String SearchTextValue,String[] originalArray){
		String[] tempArray = null;
		if(SearchTextValue!=null && originalArray!=null && !SearchTextValue.isEmpty()){
			int arraySize=0;
			for(String testString : originalArray){
				if(testString.toUpperCase().contains(SearchTextValue.toUpperCase())){
					arraySize++;
				}
			}
			tempArray = new String[arraySize];
			arraySize = 0;
			for(String testString : originalArray){
				if(testString.toUpperCase().contains(SearchTextValue.toUpperCase())){
					tempArray[arraySize] = testString;
					arraySize++;
				}
			}
		}else{
			// A null or empty search returns the very same array object, not a copy; a null array
			// returns null.
			tempArray = originalArray;
		}
		return tempArray;
	}
	
	/**
	 * Writes under external storage with ".txt" added to the name. Returns true only if the write
	 * and close both succeed, and failures are printed.
	 */
	public static boolean writeDataToFile(String directoryName,String fileName,String Data){
		// The mkdirs result is ignored. If the folder cannot be made, the write below fails and
		// false is returned.
		String BaseDirectory = Environment.getExternalStorageDirectory().toString();
		String Directory = BaseDirectory+"/"+directoryName;
		File dir = new File(Directory);
		dir.mkdirs();
		fileName=fileName+".txt";
		File file = new File(Directory, fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		boolean status = false;
		// FileOutputStream replaces any existing content. getBytes uses the platform default
		// charset.
		try (OutputStream fo = new FileOutputStream(file)) {
			fo.write(Data.getBytes());
			fo.close();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Never overwrites: an existing name only shows a toast and returns false. Otherwise it writes
	 * FileBody in UTF-8 followed by a line separator and reports each outcome by toast.
	 */
	public static Boolean CreateAndWriteFileToSpecificPath(Context context,String FileBody,File folderName,String FileNameWithExtension)
	{
		Boolean returnboolean = false;
		File file = new File(folderName.getAbsoluteFile(), FileNameWithExtension);
		if (file.exists())              
		{
			System.out.println("Name Already Exist");
			mobileMessagePreview(context, "File Name Already Exist in Specified Path");
		}
		else
		{		
			try {
				file.createNewFile();
				PrintWriter pw;
				pw = new PrintWriter(file, "UTF-8");
				pw.println(FileBody);
				pw.close();
				mobileMessagePreview(context, "Export Successful..!");
				returnboolean = true;
			} catch (FileNotFoundException e) {
				mobileMessagePreview(context, e.toString());
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				mobileMessagePreview(context, e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				mobileMessagePreview(context, "Please Select Folder in Phone Memory \n"+e.toString());
				e.printStackTrace();
			} 
			
		}
		return returnboolean;
	}
	
	/**
	 * True only when none of the nine characters \ / : * ? " < > | appear, so an empty name
	 * passes; FileName must not be null.
	 */
	public static Boolean ValidateFileName(String FileName){
		Boolean validationStatus = false;
		if(FileName.contains("\\")||FileName.contains("/")||FileName.contains(":")||FileName.contains("*")||FileName.contains("?")||FileName.contains("\"")||FileName.contains("<")||FileName.contains(">")||FileName.contains("|")){
			validationStatus=false;
		}else{
			validationStatus=true;
		}
		return validationStatus;
	}
	
	/**
	 * Gives each row a block numbered from 1, holding heading, description and output between
	 * dashed separator lines. A missing key adds the text null through string concatenation, and a
	 * null or empty list gives "".
	 */
	public static String ReturnProgramRowListDataToString(DataVariables.RowList ProgramRowList)
	{
		String FileBody = "";
		
		int i=0;
		
		if(ProgramRowList!=null && !ProgramRowList.isEmpty()){
			for (DataVariables.Row row : ProgramRowList)
			{
			i=i+1;
			
			FileBody = FileBody +"--------------------------------------------------";
			FileBody = FileBody + "\n";
						
			FileBody = FileBody + i;
			FileBody = FileBody +".";
			FileBody = FileBody + row.get("Content_FullHeading") ;
			FileBody = FileBody + "\n";
						
			FileBody = FileBody + "--------------------------------------------------";
			FileBody = FileBody + "\n";
			
			FileBody = FileBody + row.get("Content_Description") ;
			FileBody = FileBody + "\n";
			
			FileBody = FileBody + i;
			FileBody = FileBody +".";
			FileBody = FileBody +"Program Output:";
			FileBody = FileBody + "\n";
			
			FileBody = FileBody + "----------------";
			FileBody = FileBody + "\n";
			FileBody = FileBody + row.get("Content_Output") ;
			FileBody = FileBody + "\n";
			
			FileBody = FileBody + "\n";
			}
		}	
		return FileBody;
	}
	
	/**
	 * Uses the same layout as the list version but without numbering, and adds a short separator
	 * before "Program Output:". A null argument appears as the text null.
	 */
	public static String ReturnSingleProgramDataToString(String Content_FullHeading,String Content_Description,String Content_Output)
	{
		String FileBody = "";
		
		FileBody = FileBody +"--------------------------------------------------";
		FileBody = FileBody + "\n";
					
		FileBody = FileBody + Content_FullHeading;
		FileBody = FileBody + "\n";
					
		FileBody = FileBody + "--------------------------------------------------";
		FileBody = FileBody + "\n";
		
		FileBody = FileBody + Content_Description ;
		FileBody = FileBody + "\n";
		
		FileBody = FileBody + "----------------";
		FileBody = FileBody + "\n";
		
		FileBody = FileBody +"Program Output:";
		FileBody = FileBody + "\n";
		
		FileBody = FileBody + "----------------";
		FileBody = FileBody + "\n";
		FileBody = FileBody + Content_Output ;
		FileBody = FileBody + "\n";
		
		FileBody = FileBody + "\n";
		return FileBody;
	}
	

}

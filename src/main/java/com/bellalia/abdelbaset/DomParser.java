/*
 * Shows a list of labels in a ListView and, when a row is tapped, opens PlayerActivity after
 * storing the matching entry parsed from a bundled XML asset. onCreate checks for a connected
 * Wi-Fi or mobile network, shows a progress dialog and starts BackgroundThread. That thread parses
 * the asset into the static list and posts an empty message. The Handler then fills the ListView
 * from the surah array on the main thread, dismisses the dialog and wires item clicks. The options
 * menu offers an about dialog and a share chooser.
 */
package com.bellalia.abdelbaset;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomParser extends Activity {
	/**
	 * Link of the tapped entry, set just before PlayerActivity starts; the intent carries no
	 * extras, so this static field and pos hold the selection.
	 */
	static String LINK=null;
ProgressDialog myprogress;
ListView listView;
/**
 * Song texts from the XML in document order, read by the index of the tapped row.
 */
static ArrayList<String> list;
static int pos;
	   /** Called when the activity is first created. */
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.dom);
	         // Without a connected network, no dialog or thread starts and only a toast appears,
	         // so the list view is never filled.
	         if(HaveNetworkConnection())
	         {
				// Shown before the thread starts so that myprogress is already set when the
				// handler cancels it; being cancelable lets the user close it with back.
				myprogress=ProgressDialog.show(this, "\u00d3\u00e6\u00d1 \u00c7\u00e1\u00de\u00d1\u00c2\u00e4 \u00c7\u00e1\u00df\u00d1\u00ed\u00e3"," Loading. Please wait ... ", true);
			     myprogress.setCancelable(true);
		      backgroundThread = new BackgroundThread();
				backgroundThread.start();
			     }else Toast.makeText(getApplicationContext(), "\u00ca\u00cd\u00ca\u00c7\u00cc \u00c7\u00e1\u00e1\u00ed \u00c7\u00e1\u00c7\u00ca\u00d5\u00c7\u00e1 \u00c8\u00c7\u00e1\u00c7\u00e4\u00ca\u00d1\u00e4\u00ca", Toast.LENGTH_LONG).show(); 
	     }

	  /**
	   * Reads assets/mp3_player1.xml with DOM, takes the first album element and, for each direct
	   * child named song (ignoring case), adds the value of its first child. Example:
	   * <album><song>a.mp3</song><x/><song>b.mp3</song></album> gives [a.mp3, b.mp3]. Any
	   * exception, such as a missing album element making item(0) null, is printed, and the list
	   * built so far is returned.
	   */
	  public ArrayList<String> parseXMLResponceDomParser(){
		  
		  // Replaces the shared static list; the calling thread assigns the same object back.
		  list=new ArrayList<String>();
		 try {
			InputStream is = getApplicationContext().getAssets().open("mp3_player1.xml");
			   	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = factory.newDocumentBuilder();
				Document doc = db.parse(is, null);
		
				 Node album = doc.getElementsByTagName("album").item(0);

				 for (int i = 0; i < album.getChildNodes().getLength(); i++) {
		         Node node = album.getChildNodes().item(i);
		         if(node.getNodeName().equalsIgnoreCase("song"))
		        	{
		        	
					list.add(node.getFirstChild().getNodeValue());
					
		        	}
		         }
				 is.close();
		
		
		 } catch (Exception e) {
				e.printStackTrace();
			}

		 return list;
		  }
	  BackgroundThread backgroundThread;
	  /**
	   * Created during construction on the main thread, so handleMessage runs there and may touch
	   * views even though the message comes from BackgroundThread.
	   */
	  Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Rows show labels from surah, not the parsed list; a row's position is then used as
			// the index into list.
			ArrayAdapter<String> adapter= new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1,surah);
			listView= findViewById(R.id.listView1);
			listView.setAdapter(adapter);
		     myprogress.cancel();
		     listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					 
					pos=position;    

				// If list has no entry at the tapped position, get throws and the empty catch
				// means no activity starts, although pos is already set.
				try{ LINK=list.get(position);
					Intent intent=new Intent(DomParser.this, PlayerActivity.class);
			         startActivity(intent);
			     }catch(Exception E){}
				
				}
			});
     
		}

	};
	  public class BackgroundThread extends Thread {
			@Override
			public void run() {
				try{
			      list=parseXMLResponceDomParser();
				 
				}catch(Exception e){
				}
				// Sent whether or not parsing threw, so the handler still runs, closes the dialog
				// and shows the rows.
				handler.sendMessage(handler.obtainMessage());
			}
	  }
  /**
   * Builds the about dialog from the maindiluog layout and fills four text views from string
   * resources, styling only TextView03 in white at size 12 (sp). Button01 dismisses the dialog.
   */
  public void showDiloug()
  {
	   final Dialog dialog = new Dialog(this);
	    dialog.setContentView(R.layout.maindiluog);
	    dialog.setTitle("About us !");
	    dialog.setCancelable(true);
	    
	    //set up text
	    TextView text = dialog.findViewById(R.id.TextView01);
	    text.setText(R.string.about0);
	    text = dialog.findViewById(R.id.TextView02);
	    text.setText(R.string.about2);
	    
	    text = dialog.findViewById(R.id.TextView04);
	    text.setText(R.string.about4);
	    
	    text = dialog.findViewById(R.id.TextView03);
	    text.setText(R.string.about3);
	    text.setTextColor(Color.WHITE);
	    text.setTextSize(12);
	    
	    ImageView img = dialog.findViewById(R.id.ImageView01);
	    img.setImageResource(R.drawable.icon);
	    Button button = dialog.findViewById(R.id.Button01);
	    button.setOnClickListener(new View.OnClickListener() {
	    
	    @Override
	    public void onClick(View v) {
	      dialog.dismiss();
	     
	    }
	  });
	    dialog.show();

  }
  
  /**
   * Returns true if any reported network whose type name is WIFI or MOBILE (ignoring case) is
   * connected; networks of other types are ignored.
   */
  private boolean HaveNetworkConnection() {
	    boolean HaveConnectedWifi = false;
	    boolean HaveConnectedMobile = false;

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                HaveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                HaveConnectedMobile = true;
	    }
	    return HaveConnectedWifi || HaveConnectedMobile;
	}
  @Override
public boolean onCreateOptionsMenu(Menu menu) {
		// Both items share group 1 and order 0, so they appear in the order they are added.
		final int GROUP_A = 1;

	    final int ITEM1 = Menu.FIRST + 0;
	    final int ITEM2 = Menu.FIRST + 1;
	    menu.add(GROUP_A, ITEM1, 0, "About us")
		.setIcon(android.R.drawable.ic_dialog_info).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {	
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				showDiloug();
				// Returning false leaves the click unconsumed, so normal menu handling still
				// follows.
				return false;
			}
		});
		menu.add(GROUP_A, ITEM2, 0, "Share...")
		.setIcon(android.R.drawable.ic_menu_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				share();
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	
	}

/**
 * Sends a plain-text subject and body through ACTION_SEND, wrapped in a chooser so the user picks
 * the target app each time.
 */
public	void share() {
	Intent sendIntent = new Intent(Intent.ACTION_SEND);
	sendIntent.setType("text/plain");
	sendIntent.putExtra(Intent.EXTRA_SUBJECT,"\u00c8\u00d1\u00e4\u00c7\u00e3\u00cc \u00de\u00d1\u00c2\u00e4\u00e4\u00c7 \u00e1\u00e1\u00c3\u00e4\u00cf\u00d1\u00e6\u00ed\u00cf");
	sendIntent.putExtra(Intent.EXTRA_TEXT,"\u00c7\u00d3\u00ca\u00e3\u00da \u00e6\u00de\u00e3 \u00c8\u00ca\u00cd\u00e3\u00ed\u00e1 17 \u00e3\u00e4 \u00c3\u00dd\u00d6\u00e1 \u00c7\u00e1\u00de\u00d1\u00c7\u00c1 https://play.google.com/store/apps/developer?id=Sample+Publisher");
	startActivity(Intent.createChooser(sendIntent, "Share Via ..."));
}

/**
 * Row labels numbered 001 to 114, shown by the handler; their order fixes which list index each
 * row maps to.
 */
static String[] surah ={"001  Al Fâtihah",
"002  Al Baqarah",
"003  Al 'Imrân",
"004  An Nisâ'",
"005  Al Mâ'idah",
"006  Al An'âm",
"007  Al A'râf",
"008  Al Anfâl",
"009  At Taubah",
"010  Yûnus",
"011  Hûd",
"012  Yûsuf",
"013  Ar Ra'd",
"014  Ibrahîm",
"015  Al Hijr",
"016  An Nahl",
"017  Al Isrâ'",
"018  Al Kahf",
"019  Maryam",
"020  Tâ Hâ",
"021  Al Anbiyâ'",
"022  Al Hajj",
"023  Al Mu'minûn",
"024  An Nûr",
"025  Al Furqân",
"026  Ash Shu'arâ'",
"027  An Naml",
"028  Al Qasas",
"029  Al 'Ankabût",
"030  Ar Rûm",
"031  Luqmân",
"032  As Sajdah",
"033  Al Ahzâb",
"034  Saba'",
"035  Fâtir",
"036  Yâ Sîn",
"037  As Sâffât",
"038  Sâd",
"039  Az Zumar",
"040  Ghâfir",
"041  Fussilat",
"042  Ash-Shûra",
"043  Az Zukhruf",
"044  Ad Dukhân",
"045  Al Jâthiya",
"046  Al Ahqâf",
"047  Muhammad",
"048  Al Fath",
"049  Al Hujurât",
"050  Qâf",
"051  Az Zâriyât",
"052  At Tûr",
"053  An Najm",
"054  Al Qamar",
"055  Ar Rahmân",
"056  Al Wâqi'ah",
"057  Al Hadîd",
"058  Al Mujâdilah",
"059  Al Hashr",
"060  Al Mumtahinah",
"061  As Saff",
"062  Al Jumu'ah",
"063  Al Munafiqûn",
"064  At Taghâbun",
"065  At Talâq",
"066  At Tahrîm",
"067  Al Mulk",
"068  Al Qalam",
"069  Al Hâqqah",
"070  Al Ma'ârij",
"071  Nûh",
"072  Al Jinn",
"073  Al Muzzammil",
"074  Al Muddaththir",
"075  Al Qiyâmah",
"076  Al Insân",
"077  Al Mursalât",
"078  An Naba'",
"079  An Nazi'ât",
"080  'Abasa",
"081  At-Takwîr",
"082  Al Infitâr",
"083  Al Mutaffifîn",
"084  Al Inshiqâq",
"085  Al Burûj",
"086  At Târiq",
"087  Al A'lâ",
"088  Al Ghâshiyah",
"089  Al Fajr",
"090  Al Balad",
"091  Ash-Shams",
"092  Al Lail",
"093  Ad Duha",
"094  Ash Sharh",
"095  At Tin",
"096  Al 'Alaq",
"097  Al Qadr",
"098  Al Baiyinah",
"099  Az-Zalzalah",
"100  Al 'Adiyât",
"101  Al Qâri'ah",
"102  At Takâthur",
"103  Al 'Asr",
"104  Al Humazah",
"105  Al Fîl",
"106  Quraish",
"107  Al Mâ'ûn",
"108  Al Kauthar",
"109  Al Kâfirûn",
"110  An Nasr",
"111  Al Masad",
"112  Al Ikhlâs",
"113  Al Falaq",
"114  An Nâs"};

}

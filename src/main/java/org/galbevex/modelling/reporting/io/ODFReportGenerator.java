package org.galbevex.modelling.reporting.io;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.galbevex.modelling.reporting.Report;
import org.galbevex.modelling.reporting.ReportData;
import org.galbevex.modelling.reporting.ReportGenerator;
import org.galbevex.modelling.reporting.ReportItem;
import org.galbevex.modelling.reporting.ReportMetadata;
import org.galbevex.modelling.reporting.data.DefaultReportDataBulletList;
import org.galbevex.modelling.reporting.data.DefaultReportDataFileImage;
import org.galbevex.modelling.reporting.data.DefaultReportDataText;
import org.galbevex.modelling.reporting.data.DefaultReportDataTextArray;
import org.galbevex.modelling.reporting.i18n.GalbevexReportingDictionary;
import org.odftoolkit.odfdom.type.Color;
import org.odftoolkit.simple.TextDocument;
import org.odftoolkit.simple.common.navigation.TextNavigation;
import org.odftoolkit.simple.common.navigation.TextSelection;
import org.odftoolkit.simple.draw.FrameStyleHandler;
import org.odftoolkit.simple.draw.Image;
import org.odftoolkit.simple.style.Border;
import org.odftoolkit.simple.style.DefaultStyleHandler;
import org.odftoolkit.simple.style.Font;
import org.odftoolkit.simple.style.StyleTypeDefinitions;
import org.odftoolkit.simple.table.Table;
import org.odftoolkit.simple.text.Paragraph;
import org.odftoolkit.simple.text.Span;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A report generator using the odfdom-java and simple-odf libraries. A template
 * file can be provided to take default format and template content. On the
 * contrary, the generated documents are generated with a very simple layout and
 * only one style for each type of item.
 */
public class ODFReportGenerator implements ReportGenerator{

	private final static Logger logger = LoggerFactory.getLogger(ODFReportGenerator.class);

	private static final int MAX_IMAGE_HEIGHT=360;
	private static final int MAX_IMAGE_WIDTH=500;
	
	private final File templateFile;
	private File outputFile = null;
	
	/**
	 * Loaded again at each generate call, so each document holds only the report given to that call.
	 */
	TextDocument doc;
	/**
	 * Numbers figure captions from 1 in each generated document. Only labelled images advance it.
	 */
	private int image_count=0;

	
	/**
	 * Creates an ODFGenerator. If the template file exists, the document is
	 * loaded from it and the generator only appends the Report object
	 * information to it; otherwise a new empty text document is used.
	 * 
	 * @param templateFile template document to start from
	 * @param outputFile file the report is saved to
	 */
	public ODFReportGenerator(File templateFile, File outputFile) {
		this.templateFile=templateFile;
		// Validation here already appends '.odt' when it is missing and creates the empty output
		// file on disk.
		this.setFile(outputFile);
		try {
			doc = loadDocument();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * @throws Exception
	 */
	private TextDocument loadDocument() throws Exception {
		// A missing template falls back to a blank document instead of failing.
		if (templateFile != null && templateFile.exists()) {
			return TextDocument.loadDocument(templateFile);
		} else {
			return TextDocument.newTextDocument();
		}
	}
	
	@Override
	public File generate(Report report) {
		// A null report writes nothing and returns null, and so does a failed load or save.
		if (report==null) {
			return null;
		}
		try {
			doc = loadDocument();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
		image_count=0;
		
		//perpass items to print metadata
		printMetadata(report.getMetadata());
		
		for (ReportItem item:report.getItems()) {
			printItem(item);
		}
		
		try {
			// Re-validating makes sure of the '.odt' suffix and that the file exists right before
			// saving. The document is saved only if that succeeds.
			if(validateFile()) {
				doc.save(outputFile);
				return outputFile;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private void printMetadata(ReportMetadata meta) {
		doc.addParagraph(GalbevexReportingDictionary.PT_METADATA_SECTION.getString()).applyHeading(true, 1);
		Paragraph para=doc.addParagraph("This document is an auto-generated report produced by SPIS-GEO. "
				+ "This document gathers all simulation inputs and results previously selected by the user. "
				+ "\nREMARK: Please notice that this report is generated automatically and may have not been reviewed by any expert. "
				+ "For this reason, please check the relevance of these results before any use.");
		Font font=para.getFont();
		font.setFontStyle(StyleTypeDefinitions.FontStyle.ITALIC);
		para.setFont(font);
		
		String str_filename=GalbevexReportingDictionary.PT_METADATA_SECTION_FILENAME.getString()+": ";
		para=doc.addParagraph(str_filename+meta.getFilename());
		boldThisText(para,str_filename);
			
		String str_auth=GalbevexReportingDictionary.PT_METADATA_SECTION_AUTHOR.getString()+": ";
		para=doc.addParagraph(str_auth+meta.getAuthor());
		boldThisText(para,str_auth);
		
		String str_date=GalbevexReportingDictionary.PT_METADATA_SECTION_DATE.getString()+": ";
		para=doc.addParagraph(str_date+meta.getDate());
		boldThisText(para,str_date);
		
		String str_softn=GalbevexReportingDictionary.PT_METADATA_SECTION_SOFTNAME.getString()+": ";
		para=doc.addParagraph(str_softn+meta.getSoftware_Name());
		boldThisText(para,str_softn);
		
		String str_softv=GalbevexReportingDictionary.PT_METADATA_SECTION_SOFTVERS.getString()+": ";
		para=doc.addParagraph(str_softv+meta.getSoftware_Version());
		boldThisText(para,str_softv);
		
		String str_desc=GalbevexReportingDictionary.PT_METADATA_SECTION_DESCRIPTION.getString()+": ";
		para=doc.addParagraph(str_desc+meta.getDescription());
		boldThisText(para,str_desc);

		
		// Footer row of four bordered, shaded cells: the file name without its directory, the
		// author, the software name with its version, and the date.
		Table tab=doc.getFooter().addTable(1, 4);
		Color color=new Color(0.9f,0.9f,0.91f);
		Border border = new Border(Color.BLACK, 1.0, StyleTypeDefinitions.SupportedLinearMeasure.PT) ;
		tab.getCellByPosition(0, 0).setCellBackgroundColor(color);
		tab.getCellByPosition(0, 0).setHorizontalAlignment(StyleTypeDefinitions.HorizontalAlignmentType.CENTER);
		tab.getCellByPosition(0, 0).setVerticalAlignment(StyleTypeDefinitions.VerticalAlignmentType.BOTTOM);
		tab.getCellByPosition(0, 0).setBorders(StyleTypeDefinitions.CellBordersType.ALL_FOUR, border);
		// Keeps the part after the last separator. With no separator, lastIndexOf gives -1 and the
		// whole name is kept. A null filename throws here.
		tab.getCellByPosition(0, 0).setDisplayText(str_filename+meta.getFilename().substring(meta.getFilename().lastIndexOf(File.separator)+1));
		tab.getCellByPosition(1, 0).setCellBackgroundColor(color);
		tab.getCellByPosition(1, 0).setHorizontalAlignment(StyleTypeDefinitions.HorizontalAlignmentType.CENTER);
		tab.getCellByPosition(1, 0).setVerticalAlignment(StyleTypeDefinitions.VerticalAlignmentType.BOTTOM); 
		tab.getCellByPosition(1, 0).setBorders(StyleTypeDefinitions.CellBordersType.ALL_FOUR, border);
		tab.getCellByPosition(1, 0).setDisplayText(str_auth+meta.getAuthor());
		tab.getCellByPosition(2, 0).setCellBackgroundColor(color);
		tab.getCellByPosition(2, 0).setHorizontalAlignment(StyleTypeDefinitions.HorizontalAlignmentType.CENTER);
		tab.getCellByPosition(2, 0).setVerticalAlignment(StyleTypeDefinitions.VerticalAlignmentType.BOTTOM); 
		tab.getCellByPosition(2, 0).setBorders(StyleTypeDefinitions.CellBordersType.ALL_FOUR, border);
		tab.getCellByPosition(2, 0).setDisplayText(meta.getSoftware_Name()+" v"+meta.getSoftware_Version());
		tab.getCellByPosition(3, 0).setCellBackgroundColor(color);
		tab.getCellByPosition(3, 0).setHorizontalAlignment(StyleTypeDefinitions.HorizontalAlignmentType.CENTER);
		tab.getCellByPosition(3, 0).setVerticalAlignment(StyleTypeDefinitions.VerticalAlignmentType.BOTTOM); 
		tab.getCellByPosition(3, 0).setBorders(StyleTypeDefinitions.CellBordersType.ALL_FOUR, border);
		tab.getCellByPosition(3, 0).setDisplayText(" "+meta.getDate());
	}
	
	private void printItem(ReportItem item) {
		doc.addParagraph(item.getName()).applyHeading(true, 1);
		// A null or empty description adds no paragraph. The leading spaces and the trailing
		// newline become part of the printed text.
		if (item.getDescription()!=null && item.getDescription().compareTo("")!=0) {
			Paragraph para=doc.addParagraph("   "+item.getDescription()+"\n");
			Font font=para.getFont();
			font.setFontStyle(StyleTypeDefinitions.FontStyle.ITALIC);
			para.setFont(font);
		}
		//print each data entry of the item
		for (ReportData data: item.getData()) {
			printDataType(data);	
		}
	}

	private boolean printDataType(ReportData data) {
		Image im=null;
		org.odftoolkit.simple.text.list.List list;
		Font font,cellFont;
		Paragraph para;
		
		if (data instanceof DefaultReportDataText) {
			DefaultReportDataText datat=(DefaultReportDataText)data;	
			String text=datat.getText();
			
			//if text is to be related to a style (title or anything else), then it is covered by styling.
			if (datat.getTitleLvl()!=0) {  
				doc.addParagraph(text).applyHeading(true, datat.getTitleLvl());
			} else
			//if the text contains ":" then a bold is applied from beginning until the ":" on the paragraph.
				if (text.contains(":")) {
					para=doc.addParagraph(text);
					// Bold runs up to and including the last ':'. For example, "Mesh: size: 4"
					// bolds "Mesh: size:".
					boldThisText(para,(text.substring(0, text.lastIndexOf(":")+1)));
				} else {
					doc.addParagraph(text);
				}	
			return true;
		}
		
		if (data instanceof DefaultReportDataFileImage) {
			DefaultReportDataFileImage datai=(DefaultReportDataFileImage)data;
			//Before creating the image from the file, this initial file must be checked.
			File newImageFile=checkImageSize(datai);
			
			//add an empty paragraph in order to the image be alone between text.
			para=doc.addParagraph("");
			para.setHorizontalAlignment(StyleTypeDefinitions.HorizontalAlignmentType.CENTER);
			
			// Null means the original file is used. A non-null result is a temporary scaled copy,
			// deleted right after the image is created from it.
			if (newImageFile==null) {
				im=Image.newImage(para, datai.getImage().toURI());
			} else {
				im=Image.newImage(para, newImageFile.toURI());
				newImageFile.delete();
			}
			
			if (im==null) {
				return true;
			}
			
			//default:inline, as a character, with automatic size.
			FrameStyleHandler handler = im.getStyleHandler();
			handler.setAchorType(StyleTypeDefinitions.AnchorType.AS_CHARACTER);
			handler.setHorizontalRelative(StyleTypeDefinitions.HorizontalRelative.PAGE_END_MARGIN);
			handler.setVerticalRelative(StyleTypeDefinitions.VerticalRelative.PAGE);

			//Add text in paragraph
			if (datai.getLabel()!=null && datai.getLabel().compareTo("")!=0) {
				// Only labelled images get a number, so unlabelled ones are skipped in the count.
				// The third labelled image reads "Fig. 3: ".
				String imgnumber="Fig. "+(++image_count)+": ";
				para=doc.addParagraph(imgnumber+datai.getLabel());
				boldThisText(para,imgnumber);
				
				//label is to be centered with image.
				para.setHorizontalAlignment(StyleTypeDefinitions.HorizontalAlignmentType.CENTER);

				im.setName(datai.getLabel());
				im.setTitle(datai.getLabel());
			} 
				
			return true;
		}
		
		if (data instanceof DefaultReportDataTextArray) {
			DefaultReportDataTextArray dataa=(DefaultReportDataTextArray)data;
			if (dataa.getTitle()!=null && !dataa.getTitle().equals("")) {
				para=doc.addParagraph("  "+dataa.getTitle());
				font=para.getFont();
				font.setFontStyle(StyleTypeDefinitions.FontStyle.BOLD);
				font.setSize(13);
				para.setFont(font);
			}
				
			//prepare which is the max number of columns for each row
			int maxcolumns=0;
			int nbrows=dataa.getArray().size();
			for (List<String> row:dataa.getArray()) {
				if (row.size()>maxcolumns) {
					maxcolumns=row.size();
				}
			}
			
			//create a table with the maximum size so every row fits in it
			Table tab=doc.addTable(nbrows,maxcolumns);

			cellFont=new Font("Arial",StyleTypeDefinitions.FontStyle.REGULAR,8,Color.BLACK);
			
			Color color_bluegray=new Color(0.96f,0.96f,0.98f);
			for (int r=0; r<nbrows; r++) {
				List<String> row=dataa.getArray().get(r);
				for (int c=0;c<row.size();c++) {
					//all information as strings
					tab.getCellByPosition(c, r).setStringValue(row.get(c));
					tab.getCellByPosition(c, r).setFont(cellFont); //set the font to take a smaller size, in order to fit the rows
					// Even-indexed rows (first, third, ...) get the shaded background, which gives
					// a striped table.
					if (r%2==0) {
						tab.getCellByPosition(c, r).setCellBackgroundColor(color_bluegray);
					}
				}
			}
			
			return true;
		}
		
		if (data instanceof DefaultReportDataBulletList) {
			DefaultReportDataBulletList databl=(DefaultReportDataBulletList)data;
			//if description is present, add it in bold as a title to the bulletlist.
			if (databl.getDescription()!=null && databl.getDescription().compareTo("")!=0) {
				// The blank paragraph stays in the document as a spacer. Its font, set to bold, is
				// copied onto the description paragraph.
				para=doc.addParagraph(" ");
				font=para.getFont();
				font.setFontStyle(StyleTypeDefinitions.FontStyle.BOLD);
				doc.addParagraph(databl.getDescription()+" :").setFont(font);
			}
			list=doc.addList();

			for (String str:databl.getListItems()) {
				list.addItem(str);
			}
			
			return true;
		} 
		// False marks a data type this generator does not print. printItem ignores the result.
		return false;
	}
	
	/**
	 * Searches the whole document, not only para, and bolds the first match. para only supplies
	 * the font. If the same text appears earlier, that earlier occurrence is the one bolded.
	 */
	private void boldThisText(Paragraph para, String text) {
		Font font=para.getFont();
		TextNavigation search=new TextNavigation(text,doc);
		TextSelection selection=(TextSelection)search.nextSelection();
		if( selection!=null) {
		     Span span = Span.newSpan(selection);
		     DefaultStyleHandler styleHandler = span.getStyleHandler();
		     font.setFontStyle(StyleTypeDefinitions.FontStyle.BOLD);
		     styleHandler.getTextPropertiesForWrite().setFont(font);
		}
	}

	@Override
	public String getFilename() {
		return outputFile.getName();
	}
	
	@Override
	public String getDirectory() {
		return outputFile.getParent();
	}
	
	@Override
	public File getFile() {
		return outputFile;
	}

	@Override
	public void setFile(File file) {
		outputFile=file;
		validateFile();
	}
	
	@Override
	public void setFile(String filename, String directory) {
		// "out" or "out/" with "r1" gives "out/r1", then ".odt" is added. A null directory with a
		// null filename, or an empty directory, leaves the previous file in place.
		if (filename!=null && directory==null) {
			outputFile=new File(filename);
		}
		else if (directory!=null && directory.compareTo("")!=0) {
			outputFile=new File(directory, filename);
		}
		validateFile();
	}

	/**
	 * Tries to validate the output file. It makes sure the file name
	 * finishes with '.odt' and creates the file if it does not exist yet.
	 *
	 * @return false if the file could not be created, true otherwise
	 */
	private boolean validateFile() {
		try {
			// Appends rather than replaces an extension, so "report.doc" becomes "report.doc.odt".
			// The reassignment replaces the File the caller passed.
			if (!outputFile.getName().endsWith(".odt")) {
				outputFile = new File(outputFile.getPath() + ".odt");
			}
			if (!outputFile.exists()) {
				// Creates an empty placeholder. The document content is written only by generate.
				outputFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/** 
	 * Method to resize an image be placed within an odt document. It needs to resize 
	 * the buffered image in order to fit the maximum height and width allowed.
	 * 
	 * @param originalImage Image to be adjusted so it can be placed in a page.
	 * @param scaledWidth Integer containing the width of the resized image.
	 * @param scaledHeight Integer containing the height of the resized image.
	 * @return the resized copy of the image
	 */
	BufferedImage createResizedCopy(java.awt.Image originalImage,int scaledWidth, int scaledHeight) {
		// TYPE_INT_ARGB keeps transparency, and bilinear interpolation smooths the downscaled
		// pixels.
		BufferedImage scaledBI = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaledBI.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(originalImage, 0, 0, scaledWidth, scaledHeight, null);
		g.dispose();
		return scaledBI;
	}
	
	/**
	 * Method to check if an image file exists and its dimensions are smaller than the referred maximum size allowed.
	 * If the image dimensions are not adequate, so then a new temporary scaled image is created. 
	 * @param datai image data to check
	 * @return the temporary scaled image file, or null if the original image can be used as it is
	 */
	private File checkImageSize(DefaultReportDataFileImage datai) {
		File imageFile=new File(datai.getImage().toURI());
		// The temporary copy sits beside the original as "temp_<name>" and always holds PNG data
		// whatever its extension. The extra separator after the parent path is collapsed by
		// java.io.File.
		File newImageFile=new File(imageFile.getPath().substring(0,(imageFile.getPath().lastIndexOf(File.separator)+1))+File.separator+"temp_"+imageFile.getName()); 
		if (imageFile.exists()) {
			//Scales the bufferedImage in order to become small enough to fit in the page.
			BufferedImage temp=null;
			try {
				temp = ImageIO.read(imageFile);
				// A format that ImageIO cannot decode gives null, and the original file is used.
				if (temp==null) {
					return null;
				}
				int height=temp.getHeight();
				int width=temp.getWidth();
				//The image is scaled down so that its height is at most MAX_IMAGE_HEIGHT
				//and its width at most MAX_IMAGE_WIDTH, keeping its proportions.
				if (height>=MAX_IMAGE_HEIGHT || width>=MAX_IMAGE_WIDTH) {
					if (height>MAX_IMAGE_HEIGHT){
						width=width*MAX_IMAGE_HEIGHT/height;
						height=MAX_IMAGE_HEIGHT;
					}
					if (width>MAX_IMAGE_WIDTH) {
						height=height*MAX_IMAGE_WIDTH/width;
						width=MAX_IMAGE_WIDTH;
					}
					temp=createResizedCopy(temp,width, height);
					//an auxiliary temporary file is created just to save buffered image and allow image location into simple-odf document.
					ImageIO.write(temp, "png", newImageFile);
					return newImageFile;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// On a read or write error, null makes the caller fall back to the original file.
				return null;
			}
		} else {
			return newImageFile;
		}
		// Images below both limits are used as they are.
		return null;
	}
}
